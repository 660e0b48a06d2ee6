/*
 * Runs login and the image upload steps for the view model. A successful pre-sign answer is
 * handled by uploadImageOnSuccess, which PUTs the file to the returned address in viewModelScope
 * and then confirms it by file_id. Each failure path ends in UploadImgResult.Failed, carrying the
 * local path where one is known.
 */
package com.elvator.seaartsdk.vm

import androidx.lifecycle.viewModelScope
import com.elvator.seaartsdk.bean.UploadImageByPreSignRequestBean
import com.elvator.seaartsdk.interfaces.StarLoginResult
import com.elvator.seaartsdk.interfaces.UploadImgResult
import com.elvator.seaartsdk.tools.WCommonUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.star.sdk.net.net.StatusBean
import com.star.sdk.net.net.body
import com.star.sdk.net.net.fetchRequest
import com.star.sdk.net.net.onFailureStatusBean
import com.star.sdk.net.net.onSuccess
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * SdkViewModel 的登录与上传：第三方 token 换取用户信息；预签名上传、PUT 文件、确认上传
 */
internal suspend fun BaseViewModel.loginTask(type: Int, token: String?, gson: Gson, callback: (StarLoginResult) -> Unit) {
    // The body is the JSON {type, token}; fetchRequest turns exceptions and non-zero codes into
    // the failure branch.
    fetchRequest { netWorkApi.login(mapOf("type" to type, "token" to token).body(true)) }
        .onSuccess {
            WCommonUtil.wLogD("登录成功：${gson.toJson(it)}")
            callback(StarLoginResult.Success(it))
        }
        .onFailureStatusBean { callback(StarLoginResult.Failed(it.code, it.msg)) }
}

/**
 * 拿到预签名地址后，把文件以 content_type PUT 到 upload_url，成功后用 file_id 确认上传
 */
internal fun SdkViewModel.uploadImageOnSuccess(file: File, callback: (UploadImgResult) -> Unit, filePath: String?): (JsonObject?) -> Unit = { data ->
    viewModelScope.launch {
        // Any exception here, such as missing data, no upload_url or a null content_type, becomes
        // code -1.
        val code = try {
            val contentType = UploadImageByPreSignRequestBean(file_name = file.name).apply { init() }.content_type!!
            // code() is the HTTP status of the PUT, not an envelope code.
            netWorkApi.uploadFile(data!!.get("upload_url").asString, file.asRequestBody(contentType.toMediaType())).code()
        } catch (e: Exception) {
            WCommonUtil.wLogD("上传文件异常：$e")
            -1
        }
        // Any 2xx status passes, e.g. 200 or 204; 403 reports Failed(403, "上传失败", filePath).
        if (code in 200..299) {
            // A failed confirmation gets the local filePath copied in; a success passes through
            // unchanged.
            confirmImageUploadedByPreSign(file_id = data?.get("file_id")?.asString) { result ->
                callback(if (result is UploadImgResult.Failed) result.copy(path = filePath) else result)
            }
        } else {
            callback(UploadImgResult.Failed(code, "上传失败", filePath))
        }
    }
}

internal fun uploadImageOnFailure(callback: (UploadImgResult) -> Unit, filePath: String?): (StatusBean) -> Unit = {
    WCommonUtil.wLogD("获取预签名失败 code=${it.code}>>>${it.msg}")
    callback(UploadImgResult.Failed(it.code, it.msg, filePath))
}

/**
 * 确认上传完毕，服务器返回文件的 url
 */
internal suspend fun BaseViewModel.confirmImageTask(category: Int, file_id: String?, gson: Gson, callback: (UploadImgResult) -> Unit) {
    fetchRequest { netWorkApi.confirmImageUploadedByPreSign(mapOf("category" to category, "file_id" to file_id).body(true)) }
        .onSuccess { data ->
            val url = data?.get("url")?.takeIf { it.isJsonPrimitive }?.asString
            // The url must be a JSON primitive; a missing, JSON null or object value gives
            // Failed(-1) with the data as JSON.
            if (url != null) callback(UploadImgResult.Success(url))
            else callback(UploadImgResult.Failed(-1, "确认上传没有返回 url：${gson.toJson(data)}", null))
        }
        .onFailureStatusBean { callback(UploadImgResult.Failed(it.code, it.msg, null)) }
}
