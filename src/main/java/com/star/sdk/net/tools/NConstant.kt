/*
 * Holds mutable global SDK settings: base URLs, app key, token, debug flag and Android context
 * references. updateEnvironmentType switches both routes between test and production URLs and
 * toggles logging. ApiClient's Retrofit instances are lazy, so a change only reaches clients built
 * after the call.
 */
package com.star.sdk.net.tools

import android.app.Activity
import android.app.Application
import android.content.Context
import com.star.sdk.net.net.okLogE

object NConstant {
    const val BASE_URL_DEV = "https://api-prod.example"  // 开发环境
    const val BASE_URL_RELEASE = "https://api-prod.example"  // 发布环境
    private const val BASE_URL_PRODUCTION = "https://www.production.example"

    private const val BASE_URL_DEV_ROUTE_1 = "https://api-dev.example"  // 开发环境
    private const val BASE_URL_RELEASE_ROUTE_1 = "https://api-dev.example"  // 发布环境
    private const val BASE_URL_PRODUCTION_ROUTE_1 = "https://route1.production.example"

    var BASE_URLS: Array<String> = arrayOf(BASE_URL_PRODUCTION)
    var BASE_URL: String = BASE_URL_RELEASE  // 当前使用的baseUrl

    private val BASE_URLS_ROUTE_1: Array<String> = arrayOf(BASE_URL_PRODUCTION_ROUTE_1)
    var BASE_URL_ROUTE_1: String = BASE_URL_DEV_ROUTE_1

    private const val APP_KEY_DEV = "xxxxx"
    var APP_KEY = APP_KEY_DEV

    var isDeBug: Boolean = false   // 是否开启日志，测试环境所有对应的数值的话都开启日志

    var application: Application? = null
    var context: Context? = null
    var cActivity: Activity? = null

    /**
     * Empty means no token, and the interceptor then sends no Token header.
     */
    var TOKEN = ""

    var sdkVersion: String? = null

    /**
     * 关闭路由切换
     */
    const val tagDisablingRouteSwitchover = "tagDisablingRouteSwitchover"

    var defaultUrlIndex = 0  //默认使用的baseUrl所在的数组下标
    var environmentType = 0  //当前环境类型

    // 设置环境类型(数值) 0、1=测试服, 其他=正式服
    fun updateEnvironmentType(environmentType: Int) {
        NConstant.environmentType = environmentType
        // Values 0 and 1 enable logging and 2 disables it. For -1, isDeBug becomes true while the
        // URLs take the production branch.
        isDeBug = environmentType < 2
        BASE_URL = if (environmentType == 0 || environmentType == 1)
            BASE_URL_DEV else
            BASE_URLS[defaultUrlIndex]
        BASE_URL_ROUTE_1 = if (environmentType == 0 || environmentType == 1)
            BASE_URL_DEV_ROUTE_1 else
            BASE_URLS_ROUTE_1[defaultUrlIndex]
        "测试环境为environmentType：$environmentType>>>$BASE_URL_ROUTE_1".okLogE()
    }

}
