/*
 * Receives a WeChat payment result as a code and a message.
 */
package com.elvator.seaartsdk.inland.interfaces

/**
 * 微信支付回调
 */
interface WeChatPayListener {
    fun onCallBackListener(code: Int, msg: String?)
}
