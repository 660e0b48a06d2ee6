package com.elvator.seaartsdk.inland.interfaces

/**
 * 微信返回结果
 */
sealed class WechatResult {

    /**
     * 授权结果
     */
    data class AuthorizationResult(
        val errCode: Int?,
        val msg: String?,
        val authCode: String? = null
    ) : WechatResult()

    /**
     * 支付结果
     */
    data class PayResult(val code: Int, val msg: String?) : WechatResult()
}
