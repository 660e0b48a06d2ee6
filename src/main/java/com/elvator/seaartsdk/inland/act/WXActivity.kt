/*
 * Receives WeChat's callback intent, lets the WeChat API parse it, and then closes at once.
 * Authorization and payment responses are forwarded to listeners held in the companion object. A
 * listener must be set before its response arrives, otherwise that response is dropped.
 */
package com.elvator.seaartsdk.inland.act

import android.app.Activity
import android.os.Bundle
import com.elvator.seaartsdk.inland.interfaces.WeChatAuthorizationListener
import com.elvator.seaartsdk.inland.interfaces.WeChatPayListener
import com.elvator.seaartsdk.inland.tools.MConstants
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信回调页面：接收微信授权、支付结果
 */
class WXActivity : Activity(), IWXAPIEventHandler {

    companion object {
        /**
         * These are static, so one listener of each kind is shared by all instances and the latest
         * setter wins.
         */
        private var authListener: WeChatAuthorizationListener? = null
        private var payListener: WeChatPayListener? = null

        fun setWeChatAuthListener(listener: WeChatAuthorizationListener) {
            authListener = listener
        }

        fun setWeChatPayListener(listener: WeChatPayListener) {
            payListener = listener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, MConstants.WX_APP_ID, false).handleIntent(intent, this)
        // Finishing right after handling means this activity shows no screen of its own.
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // Other response types are ignored.
        when (resp) {
            is SendAuth.Resp -> authListener?.onCallBackListener(resp.errCode, resp.errStr, resp.code)
            is PayResp -> payListener?.onCallBackListener(resp.errCode, resp.errStr)
        }
    }
}
