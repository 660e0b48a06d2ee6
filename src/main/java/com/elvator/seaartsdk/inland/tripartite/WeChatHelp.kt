/*
 * Sends WeChat login and payment requests through the WeChat open SDK and reports both kinds of
 * outcome to one callback as WechatResult values. Constructing an instance registers the app id
 * and hands two listeners to WXActivity, which wrap authorization and pay results before passing
 * them on. When WeChat is not installed, login and pay send nothing and report code -99 at once.
 */
package com.elvator.seaartsdk.inland.tripartite

import android.content.Context
import com.elvator.seaartsdk.inland.act.WXActivity
import com.elvator.seaartsdk.inland.interfaces.WeChatAuthorizationListener
import com.elvator.seaartsdk.inland.interfaces.WeChatPayListener
import com.elvator.seaartsdk.inland.interfaces.WechatResult
import com.elvator.seaartsdk.inland.tools.MConstants
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 *  WXHelp
 */
class WeChatHelp(context: Context, private val callback: (WechatResult) -> Unit) {

    /**
     * Declared lazy, but the init block reads it straight away, so the API object is in fact built
     * during construction with the WX_APP_ID value current then.
     */
    private val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(context, MConstants.WX_APP_ID, false)
    }

    /**
     * 监听授权结果
     */
    private val authListener: WeChatAuthorizationListener =
        object : WeChatAuthorizationListener {
            override fun onCallBackListener(errCode: Int?, msg: String?, authCode: String?) {
                callback.invoke(
                    WechatResult.AuthorizationResult(
                        errCode = errCode, msg = msg, authCode = authCode
                    )
                )
            }
        }

    /**
     * 监听支付结果
     */
    private val payListener: WeChatPayListener =
        object : WeChatPayListener {
            override fun onCallBackListener(code: Int, msg: String?) {
                callback.invoke(
                    WechatResult.PayResult(code = code, msg = msg)
                )
            }
        }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so both listeners
     * already exist here; moving this block above them would hand WXActivity null listeners.
     */
    init {
        api.registerApp(MConstants.WX_APP_ID)
        WXActivity.setWeChatAuthListener(authListener)
        WXActivity.setWeChatPayListener(payListener)
    }

    /**
     * 微信登录
     * callback 接收的 code，为微信返回的授权 code,需拿此 Code去换取 token
     *
     * 此处返回code 是为拿code去换取token
     *
     * 所以这里
     *
     * <ol>
     * <li>使用微信授权后 返回 code，拿code去换取token </li>
     * <li>如果将微信返回的 code当作token使用，则这是错误的</li>
     * </ol>
     */
    fun login() {
        if (api.isWXAppInstalled) {
            val req = SendAuth.Req()
            // The SDK returns an authorization code, not a token, which still has to be exchanged
            // server-side.
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            api.sendReq(req)
        } else {
            callback.invoke(
                WechatResult.AuthorizationResult(
                    -99, "未安装微信应用程序!"
                )
            )
        }
    }

    /**
     * 微信支付
     */
    fun pay(partnerId: String, prepayId: String, nonceStr: String, timeStamp: String, sign: String) {
        if (api.isWXAppInstalled) {
            val req = PayReq()
            req.appId = MConstants.WX_APP_ID
            req.partnerId = partnerId
            req.prepayId = prepayId
            // The other fields are used as given, so they must come from the same prepay order
            // that produced sign.
            req.packageValue = "Sign=WXPay"
            req.nonceStr = nonceStr
            req.timeStamp = timeStamp
            req.sign = sign
            api.sendReq(req)
        } else {
            callback.invoke(
                WechatResult.PayResult(
                    -99, "未安装微信应用程序!"
                )
            )
        }
    }

}
