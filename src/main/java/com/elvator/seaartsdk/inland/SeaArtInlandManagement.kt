package com.elvator.seaartsdk.inland

import android.app.Activity
import android.content.Intent
import com.elvator.seaartsdk.inland.interfaces.SeaArtInLandSdkListener
import com.elvator.seaartsdk.inland.interfaces.WechatResult
import com.elvator.seaartsdk.inland.tools.MConstants
import com.elvator.seaartsdk.inland.tools.WCommonUtil
import com.elvator.seaartsdk.inland.tripartite.QQHelp
import com.elvator.seaartsdk.inland.tripartite.WeChatHelp
import com.elvator.seaartsdk.inland.tripartite.ZfbPay

/**
 * 国内版功能管理类
 * 提供的功能：微信登录、微信支付、QQ登录、支付宝支付
 */

object SeaArtInlandManagement {
    // 微信帮助类
    private var weChatHelp: WeChatHelp? = null

    // QQ帮助类
    private var qqHelp: QQHelp? = null

    // 支付宝支付
    private var zfbPay: ZfbPay? = null

    // sdk回调事件监听
    internal var sdkListener: SeaArtInLandSdkListener? = null

    /**
     * 是否显示日志
     * @param isShow Boolean 是否显示
     */
    fun isShowLog(isShow: Boolean) {
        MConstants.isShowLog = isShow
    }

    /**
     * 设置AppId
     * @param wxAppId String? 微信 AppId
     * @param qqAppId String? QQ AppId
     */
    fun setAppIds(wxAppId: String? = null, qqAppId: String? = null) {
        // A null argument keeps the previously set id, so each id can be set in a separate call
        // without clearing the other.
        wxAppId?.let {
            MConstants.WX_APP_ID = it
        }
        qqAppId?.let {
            MConstants.QQ_APP_ID = it
        }
    }

    /**
     * 初始化sdk
     * @param activity Activity
     */
    fun init(activity: Activity) {
        // Run this before authLogin, wxPay or zfbPay; until then the helpers are null and those
        // calls do nothing. Calling it again replaces all three helpers.
        weChatHelp = WeChatHelp(activity) { loginResult ->
            when (loginResult) {
                is WechatResult.AuthorizationResult -> {
                    WCommonUtil.wLogD("微信授权返回结果errCode：${loginResult.errCode}>>>authCode：${loginResult.authCode}")
                    // The first argument marks the platform: 0 for WeChat, 1 for QQ, matching
                    // authLogin's type. sdkListener is read when the callback fires, so a listener
                    // set after init still gets results.
                    sdkListener?.authResult(0, loginResult.errCode, loginResult.msg, loginResult.authCode)
                }

                is WechatResult.PayResult -> {
                    // 微信支付返回
                    sdkListener?.wxPayResult(loginResult.code, loginResult.msg)
                }
            }
        }
        qqHelp = QQHelp(activity) { code, msg, authInfo ->
            WCommonUtil.wLogD("QQ登录授权回调返回code:${code}>>>msg:${msg}>>>authInfo:${authInfo}")
            sdkListener?.authResult(1, code, msg, authInfo)
        }
        zfbPay = ZfbPay(activity) { code, msg, result ->
            WCommonUtil.wLogD("支付宝支付回调返回code:${code}>>>msg:${msg}>>>result:${result}")
            sdkListener?.zfbPayResult(code, msg, result)
        }
    }

    /**
     * 设置侦听器
     * @param listener 侦听器
     */
    fun setSeaArtInlandSdkListener(listener: SeaArtInLandSdkListener) {
        sdkListener = listener
    }

    /**
     * 需要将该回调接口放入onActivityResult( int requestCode, int resultCode, Intent data)方法中
     * @param requestCode Int
     * @param resultCode Int
     * @param data Intent?
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        WCommonUtil.wLogD("SeaArtInlandManagement-->onActivityResult requestCode:${requestCode}>>>resultCode:${resultCode}>>data:${data}")
        // Only the QQ helper receives activity results here.
        qqHelp?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 授权登录
     * @param type Int 默认微信登录 0：微信；1：QQ
     */
    fun authLogin(type: Int = 0) {
        // Types other than 0 and 1 are ignored.
        when (type) {
            0 -> weChatHelp?.login()
            1 -> qqHelp?.login()
        }
    }

    /**
     * 微信支付
     * @param partnerId String
     * @param prepayId String
     * @param nonceStr String
     * @param timeStamp String
     * @param sign String
     */
    fun wxPay(
        partnerId: String,
        prepayId: String,
        nonceStr: String,
        timeStamp: String,
        sign: String
    ) {
        weChatHelp?.pay(partnerId, prepayId, nonceStr, timeStamp, sign)
    }

    /**
     * 支付宝支付
     * @param orderInfo 订单信息字符串
     */
    fun zfbPay(orderInfo: String?) {
        // A null orderInfo is dropped without invoking zfbPayResult.
        orderInfo?.let { zfbPay?.pay(it) }
    }
}
