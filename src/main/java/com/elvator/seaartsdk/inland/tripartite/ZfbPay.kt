/*
 * Runs an Alipay payment on a new thread, reporting the SDK's result map with code 0, or code -1
 * with the exception text when the call throws.
 */
package com.elvator.seaartsdk.inland.tripartite

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.elvator.seaartsdk.inland.tools.WCommonUtil.wLogD

/**
 * 支付宝支付
 */
class ZfbPay(private val activity: Activity,
                private val callBack: (Int, String?, Map<String, String>?) -> Unit) {

    /**
     * 支付宝支付业务
     *
     * @param orderInfo 订单信息
     */
    fun pay(orderInfo: String) {
        Thread {
            try {
                val alipay = PayTask(activity)
                //调用支付接口，获取支付结果
                val result = alipay.payV2(orderInfo, true)
                // The callback runs on the worker thread, so callers must switch threads before
                // touching the UI.
                callBack.invoke(0, null, result)
            } catch (e: Exception) {
                "支付宝支付异常：$e".wLogD()
                callBack.invoke(-1, "支付异常：$e", null)
            }
        }.start()
    }


}
