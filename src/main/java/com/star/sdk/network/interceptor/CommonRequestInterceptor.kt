/*
 * Adds source, OS, signing key, a generated Request-Id, an optional SDK version, and token and
 * auth headers to each request. It then signs the body or query together with those headers and
 * appends the result as a Sign header before proceeding. The request is built once to feed the
 * signer and again after Sign is added, so Sign is not among the signed headers.
 */
package com.star.sdk.network.interceptor

import android.text.TextUtils
import com.star.sdk.network.http.SignUtil
import com.star.sdk.network.http.TraceIDGenerator
import com.star.sdk.network.net.okLogE
import com.star.sdk.network.tools.NConstant
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.security.NoSuchAlgorithmException

/**
 * 基础请求拦截器
 */
class CommonRequestInterceptor : Interceptor {

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val org = chain.request()
            "请求的tag:${org.tag()}".okLogE()
            val requestId = TraceIDGenerator.generateTraceID()
            val requestBuilder = org.newBuilder()
            requestBuilder.addHeader("Sign-Version", "3.0.1")
            requestBuilder.addHeader("Xh-Source", "customer")
            requestBuilder.addHeader("Xh-Os", "android")
            requestBuilder.addHeader("Key", NConstant.SIGN_KEY)
            requestBuilder.addHeader("Request-Id", requestId)
            NConstant.sdkVersion?.run {
                requestBuilder.addHeader("Xh-Sdk-Version", this)
            }
            // Token 仅当不为空且未设置过时才添加
            if (!TextUtils.isEmpty(NConstant.TOKEN) && TextUtils.isEmpty(org.header("Token"))) {
                requestBuilder.addHeader("Token", NConstant.TOKEN)
            }
            // 登录认证
            if (!TextUtils.isEmpty(NConstant.AUTH_TOKEN)) {
                requestBuilder.addHeader("Xh-Auth-Token", NConstant.AUTH_TOKEN)
            }
            val finalRequest = requestBuilder.build()
            val signStr = getSignStr(finalRequest, finalRequest.headers)
            // If SignUtil returns null, the request is sent without a Sign header.
            signStr?.let {
                requestBuilder.addHeader("Sign", signStr)
            }
            chain.proceed(requestBuilder.build())
        } catch (throwable: Throwable) {
            "CommonRequestInterceptor>>拦截器异常：$throwable".okLogE()
            if (throwable is IOException) {
                throw throwable
            } else {
                throw IOException(throwable)
            }
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    private fun getSignStr(request: Request, headers: Headers): String? {
        // Any non-GET method signs its serialized body. GET signs the encoded query string, which
        // is null when the URL has no query.
        val body = if (request.method != "GET") {
            bodyToString(request)
        } else {
            request.url.encodedQuery
        }
        return SignUtil.getSignStr(body, headers)
    }

    private fun bodyToString(request: Request): String? {
        return try {
            val buffer = Buffer()
            // A request without a body leaves the buffer empty, giving an empty string. Null only
            // comes from a write failure.
            request.body?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            "获取body参数异常：${e.message}".okLogE(isShowStackTrace = true)
            null
        }
    }

}
