/*
 * Exposes methods to a web page through Android's JavascriptInterface bridge. The page can close
 * the hosting PublicWebActivity, toggle its top bar, read the token, app key and account data,
 * trigger game jumps and pick photos. Bridge calls run off the main thread, so view changes go
 * through runOnUiThread or a Main-dispatcher coroutine. Photo results come back asynchronously:
 * openPhoto hands this object and a JS callback name to pickPhoto.
 */
package com.elvator.chat.sdk.common.listener

import android.view.View
import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.star.sdk.network.tools.NConstant
import com.elvator.chat.sdk.common.page.PublicWebActivity
import com.elvator.chat.sdk.common.tools.JumpUtils
import com.elvator.chat.sdk.common.tools.MConstant
import com.elvator.chat.sdk.common.tools.WCommonUtil
import com.elvator.chat.sdk.common.view.MyWebView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JavaScriptInterface(
    val activity: PublicWebActivity,
    mWebView: MyWebView,
    val jsCallback: JsCallback
) {


    private val gson: Gson by lazy {
        Gson()
    }

    /**
     * 关闭当前界面：
     * 通过没有返回参数的JS方法实现
     */
    @JavascriptInterface
    fun closePage() {
        activity.finish()
    }

    /**
     * 关闭当前界面
     */
    @JavascriptInterface
    fun close() {
        activity.finish()
    }

    /**
     * 获取token：
     * 通过有返回参数的JS方法实现
     */
    @JavascriptInterface
    fun getToken(): String {
        return NConstant.TOKEN
    }

    /**
     * 隐藏系统自带的topbar
     * 通过没有返回参数的JS方法实现
     */
    @JavascriptInterface
    fun hideNavigationBar() {
        // Views may only be changed on the UI thread, and the bridge calls this method from a
        // background thread.
        activity.runOnUiThread {
            activity.topBar.visibility = View.GONE
        }
    }

    /**
     * 显示系统自带的topbar
     * 通过没有返回参数的JS方法实现
     */
    @JavascriptInterface
    fun showNavigationBar() {
        activity.runOnUiThread {
            activity.topBar.visibility = View.VISIBLE
        }
    }

    /**
     * 选择图片，结果通过js方法mediaUrlResult返回
     */
    @JavascriptInterface
    fun getFileUploadUrl() {
        WCommonUtil.wLogE("选择图片")
        openPhoto(1, "mediaUrlResult")
    }

    /**
     * 选择相册图
     *
     * @param callback js的返回方法名
     */
    @JavascriptInterface
    fun openPhoto(maxNum: Int = 1, callback: String) {
        // launch returns at once, so the page's call does not wait for the picker, while pickPhoto
        // itself runs on the main dispatcher.
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                pickPhoto(this@JavaScriptInterface, callback)
            }
        }
    }

    /**
     * 获取用户token等信息
     * 通过有返回参数的JS方法实现
     */
    @JavascriptInterface
    fun getAccountInfo(): String {
        WCommonUtil.wLog("触发getAccountInfo")
        val rqLoginBean = MConstant.rqLoginBean
        // This writes session_id into the shared rqLoginBean, so the object held in MConstant
        // changes too. When rqLoginBean is null, Gson returns the text "null".
        rqLoginBean?.session_id = MConstant.cusResultBean?.session_id
        return gson.toJson(rqLoginBean)
    }

    /**
     * 获取应用KEY接口
     * 通过有返回参数的JS方法实现
     */
    @JavascriptInterface
    fun getAppKey(): String {
        return MConstant.APP_KEY
    }

    /**
     * 游戏跳转接口
     *
     * @param jumpDataType  跳转类型
     * @param jumpDataValue 跳转参数
     */
    @JavascriptInterface
    fun jumpPage(
        jumpDataType: Int = 0,
        jumpDataValue: String? = null
    ) {
        WCommonUtil.wLog("jumpPage  jumpDataType:$jumpDataType  jumpDataValue:$jumpDataValue")
        JumpUtils.jump(jumpDataType, jumpDataValue)
    }

    /**
     * 拍照，暂未实现
     * @param callback js的返回方法名
     */
    @JavascriptInterface
    fun openCamera(
        isCompress: Boolean = true,
        callback: String
    ) {
    }
}
