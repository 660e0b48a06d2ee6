package com.elvator.chat.sdk.bean

import com.elvator.chat.sdk.common.tools.WCommonUtil

/**
 * 指令消息内容: Cmd and its SubCmd (9, 3 clears the unread badge); Content is Base64, and
 * decodeContent puts its text in contentMsg.
 */
data class CmdMsgBean(
    var Cmd: Int = 0,
    var SubCmd: Int = 0,
    var Content: String? = null,
) {
    @Transient
    var contentMsg: String? = null

    fun decodeContent() {
        contentMsg = Content?.let { WCommonUtil.fromBase64String(it) }
    }
}
