package com.star.sdk.network.net

import com.google.gson.Gson
import com.star.sdk.network.interceptor.CommonRequestInterceptor
import com.star.sdk.network.tools.NConstant
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The chat SDK's Retrofit client: every request passes CommonRequestInterceptor (signed headers).
 */
object ApiClient {

    val gson: Gson by lazy { Gson() }

    // 超时时间
    private const val TIME_OUT = 15L

    private fun getOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .addInterceptor(CommonRequestInterceptor())
            .build()
    }

    /**
     * The base URL is read at first access: set NConstant.BASE_URLS / BASE_URL before that.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(NConstant.BASE_URL)
            .client(getOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    inline fun <reified T> createApi(): T {
        return retrofit.create(T::class.java)
    }

}
