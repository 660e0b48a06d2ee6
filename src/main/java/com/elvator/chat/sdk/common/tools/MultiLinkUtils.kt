package com.elvator.chat.sdk.common.tools

import com.star.sdk.network.tools.NConstant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

object MultiLinkUtils {

    /**
     * 线路测试: off the main thread, the first of NConstant.BASE_URLS that answers at all becomes
     * NConstant.BASE_URL. When none answers, BASE_URL stays as it is.
     */
    fun starTest() {
        val urls = NConstant.BASE_URLS
        GlobalScope.launch(Dispatchers.IO) {
            val client = OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build()
            for (url in urls) {
                try {
                    client.newCall(Request.Builder().url(url).head().build()).execute().close()
                    NConstant.BASE_URL = url
                    WCommonUtil.wLog("线路可用：$url")
                    return@launch
                } catch (e: Exception) {
                    WCommonUtil.wLogE("线路不可用：$url $e")
                }
            }
        }
    }
}
