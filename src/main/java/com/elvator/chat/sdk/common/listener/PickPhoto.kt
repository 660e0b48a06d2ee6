package com.elvator.chat.sdk.common.listener

import android.util.Base64
import com.elvator.chat.sdk.bean.UploadPhotoBean
import com.elvator.chat.sdk.common.tools.WCommonUtil
import com.elvator.chat.sdk.net.chatApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lets the user pick one image, shows the loading view, uploads the image to the chat server and
 * hands its URL to PhotoResultCallback (which answers the page's callback).
 */
fun pickPhoto(jsi: JavaScriptInterface, callback: String) {
    val activity = jsi.activity
    activity.pickImage { uri ->
        activity.loadingShow()
        val result = PhotoResultCallback(jsi, callback)
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val bytes = withContext(Dispatchers.IO) {
                    activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
                }
                val body = UploadPhotoBean(uri.lastPathSegment, Base64.encodeToString(bytes, Base64.NO_WRAP))
                val response = chatApi.uploadPhoto(body)
                if (response.code == 0) result.back(0, response.data) else result.back(response.code, response.msg)
            } catch (e: Exception) {
                WCommonUtil.wLogE("上传图片失败：$e")
                result.back(-1, null)
            }
        }
    }
}
