package com.star.sdk.net.net

import android.util.Log
import com.star.sdk.net.tools.NConstant
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Logs with Log.e while NConstant.isDeBug is on.
 */
fun String.okLogE() {
    if (NConstant.isDeBug) Log.e("STAR_NET", this)
}

/**
 * A failed request: the server's code and message, or -1 and the exception's text when the call
 * itself failed.
 */
data class StatusBean(val code: Int, val msg: String?)

/**
 * The outcome of fetchRequest: the answer's data when its code is 0, else the failure.
 */
class RequestResult<T>(val data: T?, val status: StatusBean?)

/**
 * Runs the call. Any exception, or an answer whose code is not 0, becomes a failed result; a
 * cancelled call (its scope ended) stays cancelled and answers nothing.
 */
suspend fun <T> fetchRequest(block: suspend () -> BaseResponse<T>): RequestResult<T> {
    return try {
        val response = block()
        if (response.code == 0) RequestResult(response.data, null)
        else RequestResult(null, StatusBean(response.code, response.msg))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        "fetchRequest>>请求异常：$e".okLogE()
        RequestResult(null, StatusBean(-1, e.toString()))
    }
}

/** Runs handler with the data when the request succeeded. */
fun <T> RequestResult<T>.onSuccess(handler: (T?) -> Unit): RequestResult<T> {
    if (status == null) handler(data)
    return this
}

/** Runs handler with the failure when the request failed. */
fun <T> RequestResult<T>.onFailureStatusBean(handler: (StatusBean) -> Unit): RequestResult<T> {
    status?.let(handler)
    return this
}

/**
 * The bean as a JSON request body, written by ApiClient's Gson. logBody true also logs the JSON.
 */
fun Any.body(logBody: Boolean): RequestBody {
    val json = ApiClient.gson.toJson(this)
    if (logBody) "请求参数：$json".okLogE()
    return json.toRequestBody("application/json; charset=utf-8".toMediaType())
}
