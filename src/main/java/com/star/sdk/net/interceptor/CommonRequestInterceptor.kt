/*
 * Adds fixed source and OS headers, an optional SDK version header and, when one is set, a Token
 * header to every outgoing OkHttp request, then passes it down the chain. Any failure is logged
 * and rethrown as an IOException.
 */
package com.star.sdk.net.interceptor

import android.text.TextUtils
import com.star.sdk.net.net.okLogE
import com.star.sdk.net.tools.NConstant
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 基础请求拦截器
 */
class CommonRequestInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val request = chain.request()
            val requestBuilder = request.newBuilder()

            requestBuilder.addHeader("Xh-Source", "demoApp")
            requestBuilder.addHeader("Xh-Os", "android")
            NConstant.sdkVersion?.run {
                requestBuilder.addHeader("Xh-Sdk-Version", this)
            }
            // Token 仅当不为空时才添加
            if (!TextUtils.isEmpty(NConstant.TOKEN)) {
                requestBuilder.addHeader("Token", NConstant.TOKEN)
            }
            chain.proceed(requestBuilder.build())
        } catch (throwable: Throwable) {
            "CommonRequestInterceptor>>拦截器异常：$throwable".okLogE()
            // Non-IO throwables are wrapped so the method only ever throws the IOException it
            // declares.
            if (throwable is IOException) {
                throw throwable
            } else {
                throw IOException(throwable)
            }
        }
    }

}
