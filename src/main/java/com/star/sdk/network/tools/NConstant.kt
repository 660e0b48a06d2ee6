package com.star.sdk.network.tools

import android.app.Application

object NConstant {
    private const val BASE_URL_PRODUCTION = "https://chat.production.example"

    /**
     * Setting the array also makes its first address the current BASE_URL.
     */
    var BASE_URLS: Array<String> = arrayOf(BASE_URL_PRODUCTION)
        set(value) {
            field = value
            BASE_URL = value[0]
        }
    var BASE_URL: String = BASE_URLS[0]  // 当前使用的baseUrl

    /** Sent as the Key header: the app key StarChatSdk.initConfig receives. */
    var SIGN_KEY = ""

    /** The app secret StarChatSdk.initConfig receives; SignUtil signs with it. */
    var APP_SECRET = ""

    var isDeBug: Boolean = false   // 是否开启日志

    var application: Application? = null

    var TOKEN = ""

    /** 登录认证, sent as Xh-Auth-Token when set. */
    var AUTH_TOKEN = ""

    var sdkVersion: String? = null

}
