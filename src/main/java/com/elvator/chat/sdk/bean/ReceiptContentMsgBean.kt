package com.elvator.chat.sdk.bean

/**
 * 回执消息内容: one message (MsgID, Seq) or the range Seq..EndSeq has been read.
 */
data class ReceiptContentMsgBean(
    val MsgID: String? = null,
    val Seq: Long? = null,
    val EndSeq: Long? = null,
)
