package com.elvator.chat.sdk.bean

/**
 * 心跳消息内容: TS is the sender's time in seconds (SMsgContentBean.getTs reads the server's).
 */
data class BreatheContentMsgBean(
    val TS: Long = System.currentTimeMillis() / 1000,
)
