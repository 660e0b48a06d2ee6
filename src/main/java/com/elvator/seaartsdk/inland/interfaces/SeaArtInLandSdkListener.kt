package com.elvator.seaartsdk.inland.interfaces

/**
 * 国内版sdk回调事件
 */
interface SeaArtInLandSdkListener {

    /**
     * 授权登录结果
     * @param type Int 0：微信；1：QQ
     * @param code Int? 授权返回码
     * @param msg String? 信息
     * @param authInfo String? 微信授权code / QQ授权信息
     */
    fun authResult(type: Int, code: Int?, msg: String?, authInfo: String?)

    /**
     * 微信支付结果
     */
    fun wxPayResult(code: Int, msg: String?)

    /**
     * 支付宝支付结果
     */
    fun zfbPayResult(code: Int, msg: String?, result: Map<String, String>?)
}
