/*
 * Builds shared Gson and Retrofit instances. The Gson reads Double, Int and BigDecimal through
 * their string form, so an empty string becomes zero. Each Retrofit gets a freshly built
 * OkHttpClient carrying the common header interceptor, plus body logging when NConstant.isDeBug is
 * true. The lazy retrofit properties read NConstant's base URLs and debug flag on first access, so
 * environment settings must be applied before then.
 */
package com.star.sdk.net.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.star.sdk.net.interceptor.CommonRequestInterceptor
import com.star.sdk.net.tools.NConstant
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

object ApiClient {

    /**
     * Lazy, so the adapters are registered once and the same Gson is shared by every converter
     * factory.
     */
    internal val gson: Gson by lazy {
        val gbl = GsonBuilder()
        gbl.serializeNulls()
        gbl.disableHtmlEscaping()
        gbl.registerTypeAdapter(
            object : TypeToken<Double?>() {}.type,
            JsonDeserializer<Double?> { json: JsonElement?, _: Type?, _: JsonDeserializationContext? ->
                val priceStr = json?.asString
                if (priceStr.isNullOrEmpty()) {
                    0.0
                } else {
                    priceStr.toDouble()
                }
            })
        gbl.registerTypeAdapter(
            object : TypeToken<Int?>() {}.type,
            JsonDeserializer<Int?> { json: JsonElement?, _: Type?, _: JsonDeserializationContext? ->
                val priceStr: String? = json?.asString
                if (priceStr.isNullOrEmpty()) {
                    0
                } else {
                    // A decimal string like "1.5" is rejected by toInt, so Int fields need
                    // whole-number text.
                    priceStr.toInt()
                }
            })
        gbl.registerTypeAdapter(
            object : TypeToken<BigDecimal?>() {}.type,
            JsonDeserializer<BigDecimal?> { json: JsonElement?, _: Type?, _: JsonDeserializationContext? ->
                val priceStr: String? = json?.asString
                if (priceStr.isNullOrEmpty()) {
                    BigDecimal.ZERO
                } else {
                    // Built from the text, so "0.10" keeps its scale instead of passing through a
                    // double.
                    BigDecimal(priceStr)
                }
            })
        gbl.create()
    }

    // 超时时间
    private const val TIME_OUT = 15L

    private val client: OkHttpClient by lazy {
        getOkHttpClient()
    }

    private val clientOpenGateWay: OkHttpClient by lazy {
        getOkHttpClient()
    }

    /**
     * Each call returns a new client with 15-second read, write and connect timeouts. The common
     * interceptor is added first, so the logger sees the added headers, with the Token value
     * redacted.
     */
    internal fun getOkHttpClient(route: Int = 0): OkHttpClient {
        val httpClientBuilder = OkHttpClient.Builder()
        httpClientBuilder.readTimeout(TIME_OUT, TimeUnit.SECONDS)
        httpClientBuilder.writeTimeout(TIME_OUT, TimeUnit.SECONDS)
        httpClientBuilder.connectTimeout(TIME_OUT, TimeUnit.SECONDS)

        httpClientBuilder.addInterceptor(CommonRequestInterceptor())
        if (NConstant.isDeBug) {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            loggingInterceptor.redactHeader("Token")
            httpClientBuilder.addInterceptor(loggingInterceptor)
        }
        return httpClientBuilder.build()
    }

    fun getRetrofit(route: Int = 0): Retrofit {
        return Retrofit.Builder()
            .baseUrl(if (route == 0) NConstant.BASE_URL else NConstant.BASE_URL_ROUTE_1)
            .client(getOkHttpClient(route))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    val retrofit: Retrofit by lazy {
        getRetrofit()
    }

    val retrofitRoute1: Retrofit by lazy {
        getRetrofit(1)
    }

    val apiService: NetWorkApi by lazy {
        retrofit.create(NetWorkApi::class.java)
    }

    /**
     * Always creates from the route-0 retrofit, so it only serves BASE_URL.
     */
    inline fun <reified T> createApi(): T {
        return retrofit.create(T::class.java)
    }

}
