/*
 * Shares a link or a photo through the Facebook share dialog and reports 0, -1 or -2 to both the
 * callback and the SDK listener. The dialog's outcome comes back through the CallbackManager, so
 * the host activity must pass its onActivityResult calls to this object.
 */
package com.elvator.seaartsdk.tools

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.elvator.seaartsdk.SeaArtManagement
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import java.io.File

/**
 * fb 分享，结果 0 成功，-1 取消，-2 失败；结果同时交给 callback 和 SeaArtManagement.sdkListener
 */
class FacebookShareUtils(activity: Activity, private val callback: (Int) -> Unit) {

    /**
     * Created per instance; the dialog below registers its callback with it, and onActivityResult
     * feeds results into it.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    private val shareDialog = ShareDialog(activity).apply {
        registerCallback(callbackManager, object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) = shareResult(0)

            override fun onCancel() = shareResult(-1)

            override fun onError(error: FacebookException) {
                WCommonUtil.wLogD("FaceBook 分享失败：$error")
                shareResult(-2)
            }
        })
    }

    private fun shareResult(code: Int) {
        callback(code)
        SeaArtManagement.sdkListener?.shareResult(code)
    }

    /**
     * @param type 0 分享链接，其他 分享图片（网络地址或本地路径）
     */
    fun share(type: Int, content: String?) {
        // Null or empty content fails at once with -2, and no dialog is shown.
        if (content.isNullOrEmpty()) return shareResult(-2)
        val shareContent = if (type == 0) {
            ShareLinkContent.Builder().setContentUrl(Uri.parse(content)).build()
        } else {
            // A leading slash marks a local path, so /sdcard/a.jpg becomes a file URI; anything
            // else is parsed as a URL.
            val imageUri = if (content.startsWith("/")) Uri.fromFile(File(content)) else Uri.parse(content)
            SharePhotoContent.Builder().addPhoto(SharePhoto.Builder().setImageUrl(imageUri).build()).build()
        }
        shareDialog.show(shareContent)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
