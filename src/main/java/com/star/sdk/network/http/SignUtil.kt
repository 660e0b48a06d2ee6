package com.star.sdk.network.http

import com.star.sdk.network.tools.NConstant
import okhttp3.Headers
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object SignUtil {

    /** The headers the sign covers, in the order they are signed (lower-case names, sorted). */
    val SIGNED_HEADERS = listOf(
        "key", "request-id", "sign-version", "token",
        "xh-auth-token", "xh-os", "xh-sdk-version", "xh-source"
    )

    /**
     * The Sign header: lower-case hex of HMAC-SHA256, keyed with the UTF-8 bytes of
     * NConstant.APP_SECRET, over the UTF-8 text made of
     * - one line "name:value\n" for each name of SIGNED_HEADERS, in that order, that the request
     *   carries (name in lower case; several values of one header joined by ","), then
     * - the body text (or, for GET, the encoded query); null counts as "".
     * Returns null (no Sign header) while APP_SECRET is empty.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun getSignStr(body: String?, headers: Headers): String? {
        if (NConstant.APP_SECRET.isEmpty()) return null
        val text = StringBuilder()
        for (name in SIGNED_HEADERS) {
            val values = headers.values(name)
            if (values.isNotEmpty()) text.append(name).append(':').append(values.joinToString(",")).append('\n')
        }
        text.append(body ?: "")
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(NConstant.APP_SECRET.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        return mac.doFinal(text.toString().toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }

}
