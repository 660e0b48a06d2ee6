/*
 * Runs under Robolectric with a plain Application and checks four things in the networking module:
 * the headers ApiClient's OkHttpClient adds, the URLs and debug flag
 * NConstant.updateEnvironmentType picks, how ApiClient's Gson reads numbers sent as text, and how
 * fetchRequest routes failed calls. The tests change NConstant's shared global state, so the
 * fields copy it first and tearDown writes it back. Each test talks to its own MockWebServer, and
 * get() enqueues the response before sending, so takeRequest returns the request just made.
 */
package com.star.sdk.net.net

import android.app.Application
import com.star.sdk.net.tools.NConstant
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetClientTest {
    private val server = MockWebServer()
    /**
     * JUnit builds a new instance for each test, so these copies hold NConstant's values from
     * before that test.
     */
    private val urls = NConstant.BASE_URLS
    private val url = NConstant.BASE_URL
    private val route1 = NConstant.BASE_URL_ROUTE_1
    private val type = NConstant.environmentType
    private val debug = NConstant.isDeBug

    @After
    fun tearDown() {
        server.shutdown()
        // TOKEN is cleared rather than restored, so a later test starts with no token, which
        // headersCarryTokenOnlyWhenSet needs before it sets one.
        NConstant.TOKEN = ""
        NConstant.sdkVersion = null
        NConstant.BASE_URLS = urls
        NConstant.BASE_URL = url
        NConstant.BASE_URL_ROUTE_1 = route1
        NConstant.environmentType = type
        NConstant.isDeBug = debug
    }

    private fun get(): RecordedRequest {
        server.enqueue(MockResponse().setBody("{}"))
        // The call goes through ApiClient's shared OkHttpClient so that its interceptors add the
        // headers; close() releases the response body.
        ApiClient.getOkHttpClient().newCall(Request.Builder().url(server.url("/")).build()).execute().close()
        return server.takeRequest()
    }

    @Test
    fun headersCarryTokenOnlyWhenSet() {
        NConstant.sdkVersion = "1.2"
        val first = get()
        assertEquals("demoApp", first.getHeader("Xh-Source"))
        assertEquals("android", first.getHeader("Xh-Os"))
        assertEquals("1.2", first.getHeader("Xh-Sdk-Version"))
        // With no token set, the Token header is left off entirely rather than sent empty.
        assertNull(first.getHeader("Token"))
        NConstant.TOKEN = "t1"
        assertEquals("t1", get().getHeader("Token"))
    }

    @Test
    fun environmentTypePicksDevUrlsForZeroAndOneElseBaseUrls() {
        // This array has one known entry, so after type 2 BASE_URL must equal it.
        NConstant.BASE_URLS = arrayOf("http://127.0.0.1:1/")
        // Both 0 and 1 must select the dev base URL and the dev route and turn debug on.
        for (t in 0..1) {
            NConstant.updateEnvironmentType(t)
            assertEquals(NConstant.BASE_URL_DEV, NConstant.BASE_URL)
            assertEquals("https://api-dev.example", NConstant.BASE_URL_ROUTE_1)
            assertTrue(NConstant.isDeBug)
        }
        // Any other type, here 2, takes BASE_URL from BASE_URLS and the production route, and
        // turns debug off.
        NConstant.updateEnvironmentType(2)
        assertEquals("http://127.0.0.1:1/", NConstant.BASE_URL)
        assertEquals("https://route1.production.example", NConstant.BASE_URL_ROUTE_1)
        assertFalse(NConstant.isDeBug)
    }

    /**
     * Every parameter has a default, so Kotlin gives Gson a no-arg constructor, and a value Gson
     * failed to set stays null.
     */
    class Nums(val i: Int? = null, val d: Double? = null, val b: BigDecimal? = null)

    @Test
    fun gsonReadsNumbersSentAsText() {
        /**
         * An empty string must parse as zero for each of Int, Double and BigDecimal instead of
         * failing.
         */
        val empty = ApiClient.gson.fromJson("""{"i":"","d":"","b":""}""", Nums::class.java)
        assertEquals(0, empty.i)
        assertEquals(0.0, empty.d!!, 0.0)
        assertEquals(BigDecimal.ZERO, empty.b)
        val text = ApiClient.gson.fromJson("""{"i":"7","d":"12.5","b":"0.10"}""", Nums::class.java)
        assertEquals(7, text.i)
        assertEquals(12.5, text.d!!, 0.0)
        /**
         * Compared as text because BigDecimal.equals counts scale, so the parsed value must keep
         * both decimal places of 0.10.
         */
        assertEquals("0.10", text.b.toString())
    }

    @Test
    fun failedCallsReachOnlyOnFailureStatusBean() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"code":5,"msg":"no","data":null}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        // Retrofit is built after BASE_URL points at the mock server, so getProductList is sent
        // there.
        NConstant.BASE_URL = server.url("/").toString()
        val api = ApiClient.getRetrofit().create(NetWorkApi::class.java)
        val failures = mutableListOf<StatusBean>()
        // The first response is HTTP 200 with code 5 and the second is HTTP 500; each must reach
        // only onFailureStatusBean, in the order enqueued.
        repeat(2) {
            fetchRequest { api.getProductList() }
                .onSuccess { fail("onSuccess ran") }
                .onFailureStatusBean { failures += it }
        }
        // A business error keeps the server's code and msg, while the HTTP 500 arrives as code -1.
        assertEquals(StatusBean(5, "no"), failures[0])
        assertEquals(-1, failures[1].code)
    }
}
