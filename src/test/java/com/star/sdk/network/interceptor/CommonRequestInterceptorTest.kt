/*
 * Checks CommonRequestInterceptor on a plain OkHttpClient. It must add the common headers, keep a
 * Token already on the request, give each request a new Request-Id, and sign the request. setUp
 * writes the NConstant globals the interceptor reads, and tearDown clears them. send() enqueues an
 * empty response, sends a GET or a POST and returns what the server recorded. expectedSign
 * rebuilds the Sign on its own, so a test passes only when the interceptor signs the same text
 * with APP_SECRET.
 */
package com.star.sdk.network.interceptor

import com.star.sdk.network.tools.NConstant
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class CommonRequestInterceptorTest {
    private val server = MockWebServer()
    private val client = OkHttpClient.Builder().addInterceptor(CommonRequestInterceptor()).build()

    @Before
    fun setUp() {
        NConstant.SIGN_KEY = "k1"
        NConstant.APP_SECRET = "s3cret"
        NConstant.TOKEN = "tok"
        NConstant.AUTH_TOKEN = "auth"
        NConstant.sdkVersion = "3.7.0"
    }

    @After
    fun tearDown() {
        server.shutdown()
        NConstant.SIGN_KEY = ""
        NConstant.APP_SECRET = ""
        NConstant.TOKEN = ""
        NConstant.AUTH_TOKEN = ""
        NConstant.sdkVersion = null
    }

    private fun send(path: String, body: String? = null, token: String? = null): RecordedRequest {
        server.enqueue(MockResponse())
        val builder = Request.Builder().url(server.url(path))
        body?.let { builder.post(it.toRequestBody("application/json".toMediaType())) }
        token?.let { builder.header("Token", it) }
        client.newCall(builder.build()).execute().close()
        return server.takeRequest()
    }

    /** The Sign rule (SignUtil's KDoc) worked out again from what the server received. */
    private fun expectedSign(r: RecordedRequest): String {
        // The signed text has one "name:values" line per header present, in this fixed order with
        // lowercase names and repeated values joined by commas, followed by the payload.
        val text = StringBuilder()
        for (name in listOf("key", "request-id", "sign-version", "token",
                "xh-auth-token", "xh-os", "xh-sdk-version", "xh-source")) {
            val values = r.headers.values(name)
            // An absent header adds nothing, not even an empty line.
            if (values.isNotEmpty()) text.append("$name:${values.joinToString(",")}\n")
        }
        // For a GET the payload is the query still percent-encoded, for example entry=e%201&x=2,
        // or empty when there is none; otherwise it is the UTF-8 body. readUtf8 drains the body,
        // so this can run only once per recorded POST.
        text.append(if (r.method == "GET") r.requestUrl?.encodedQuery ?: "" else r.body.readUtf8())
        val mac = Mac.getInstance("HmacSHA256")
        // The key is the same secret that setUp puts in NConstant.APP_SECRET.
        mac.init(SecretKeySpec("s3cret".toByteArray(), "HmacSHA256"))
        // The HMAC-SHA256 result is written as lowercase hex, two digits per byte, so its 32 bytes
        // give 64 characters.
        return mac.doFinal(text.toString().toByteArray()).joinToString("") { "%02x".format(it) }
    }

    @Test
    fun signsBodyOrQueryWithAllHeaders() {
        val post = send("/api/init", body = """{"a":1}""")
        // Sign-Version, Xh-Source and Xh-Os are expected as constants, while Key, Xh-Sdk-Version,
        // Token and Xh-Auth-Token copy the values setUp gave NConstant.
        assertEquals("3.0.1", post.getHeader("Sign-Version"))
        assertEquals("customer", post.getHeader("Xh-Source"))
        assertEquals("android", post.getHeader("Xh-Os"))
        assertEquals("k1", post.getHeader("Key"))
        assertEquals("3.7.0", post.getHeader("Xh-Sdk-Version"))
        assertEquals("tok", post.getHeader("Token"))
        assertEquals("auth", post.getHeader("Xh-Auth-Token"))
        assertEquals(expectedSign(post), post.getHeader("Sign"))

        val get = send("/api/faq?entry=e%201&x=2")
        assertEquals(expectedSign(get), get.getHeader("Sign"))
        // Only the secret changes, so the Sign sent for the same request must change while
        // expectedSign still uses the old secret.
        NConstant.APP_SECRET = "other"
        assertNotEquals(expectedSign(get), send("/api/faq?entry=e%201&x=2").getHeader("Sign"))
    }

    @Test
    fun keepsTheRequestsTokenAndMakesANewRequestId() {
        val own = send("/a", token = "own")
        // A Token set on the request stays the only one; the interceptor must not add
        // NConstant.TOKEN beside it.
        assertEquals(listOf("own"), own.headers.values("Token"))
        val next = send("/a")
        assertEquals(listOf("tok"), next.headers.values("Token"))
        // Request-Id must differ between two requests to the same path.
        assertNotEquals(own.getHeader("Request-Id"), next.getHeader("Request-Id"))
    }
}
