/*
 * Receives a WeChat authorization result: error code, message and authorization code.
 */
package com.elvator.seaartsdk.inland.interfaces

/**
 * 微信授权回调
 */
interface WeChatAuthorizationListener {
    fun onCallBackListener(errCode: Int?, msg: String?, authCode: String?)
}
