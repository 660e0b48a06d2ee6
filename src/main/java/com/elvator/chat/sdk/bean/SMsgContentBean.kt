/*
 * Builds and reads a message content whose MSG field holds Base64 text. The init methods turn a
 * payload (plain text, receipt, heartbeat or an unread-clear command) into JSON where needed and
 * Base64-encode it into MSG. decodeMsg reverses that once and caches the text in msgContent.
 * getCMDMsg and getTs parse that cached text, so msgContent must be null or must match MSG for
 * them to see the current payload.
 */
package com.elvator.chat.sdk.bean

import android.util.Base64

import com.elvator.chat.sdk.common.tools.WCommonUtil

import org.json.JSONObject

data class SMsgContentBean(
    var Type: Int = 0,
    var MSG: String? = null,
    var msgContent: String? = null,
) {

    fun initMsg(content: String): SMsgContentBean {
        MSG = Base64.encodeToString(content.toByteArray(), Base64.DEFAULT)
        return this
    }

    fun initReceiptMsg(msgId: String?, seq: Long?): SMsgContentBean {
        val receiptMsg = gson.toJson(
            ReceiptContentMsgBean(
                MsgID = msgId,
                Seq = seq,
            )
        )
        MSG = Base64.encodeToString(receiptMsg.toByteArray(), Base64.DEFAULT)
        return this
    }

    fun initReceiptMsg(seq: Long?, endSeq: Long): SMsgContentBean {
        val receiptMsg = gson.toJson(
            ReceiptContentMsgBean(
                Seq = seq,
                EndSeq = endSeq
            )
        )
        MSG = Base64.encodeToString(receiptMsg.toByteArray(), Base64.DEFAULT)
        return this
    }

    fun initBreatheMsg() {
        val receiptMsg = gson.toJson(BreatheContentMsgBean())
        MSG = Base64.encodeToString(receiptMsg.toByteArray(), Base64.DEFAULT)
    }

    fun initDeletedUnread() {
        val cmd = gson.toJson(CmdMsgBean(9, 3))
        WCommonUtil.wLog("清除消息角标的Content->MSG：$cmd")
        MSG = Base64.encodeToString(cmd.toByteArray(), Base64.DEFAULT)
    }

    /**
     * Returns null only when both fields are null. A cached msgContent wins over any later change
     * to MSG, because decoding is skipped once it is set.
     */
    fun decodeMsg(): String? {
        if (msgContent == null) {
            msgContent = MSG?.let { WCommonUtil.fromBase64String(it) }
        }
        return msgContent
    }

    fun getCMDMsg(): CmdMsgBean {
        val content = gson.fromJson(decodeMsg(), CmdMsgBean::class.java)
        content.decodeContent()
        return content
    }

    fun getHintContentBean(): CmdMsgBean {
        return getCMDMsg()
    }

    fun getTs(): Long? {
        try {
            val ts = decodeMsg()
            if (ts != null) {
                val jsonObject = JSONObject(ts)
                // TS is read as seconds and scaled to milliseconds, and a missing TS reads as 0.
                // Example: TS 1000 with a local clock of 999500 ms gives 500, so the server is
                // half a second ahead. A parse error is logged and null is returned.
                val st = jsonObject.optLong("TS") * 1000
                val ns = System.currentTimeMillis()
                val result = st - ns
                WCommonUtil.wLog("服务和本地的时间差为：$result")
                return result
            }
        } catch (e: Exception) {
            WCommonUtil.wLog("获取心跳的TS时间异常：$e")
        }
        return null
    }

}
