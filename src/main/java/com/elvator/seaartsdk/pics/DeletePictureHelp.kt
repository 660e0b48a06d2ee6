/*
 * Deletes an image through MediaStore or as a plain file and reports a code with message and path.
 * On Android 10 and later, a RecoverableSecurityException opens the system consent screen, and the
 * URI and path are kept until onActivityResult retries the delete after approval. The hosting
 * activity must forward its onActivityResult to this object for that flow to finish.
 */
package com.elvator.seaartsdk.pics

import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.elvator.seaartsdk.SeaArtManagement
import java.io.File

/**
 * 删除相册图片。结果 0 成功，-1 图片不存在，-2 删除失败，-3 用户拒绝；结果同时交给 callback 和
 * SeaArtManagement.sdkListener。系统要求用户确认时，确认结果通过 onActivityResult 回来。
 */
class DeletePictureHelp(private val activity: Activity, private val callback: (Int?, String?, String?) -> Unit) {

    /**
     * Set only while the consent screen is open, and cleared before the retry so that a repeated
     * result is ignored.
     */
    private var pendingUri: Uri? = null
    private var pendingPath: String? = null

    fun deletedPicture(uri: Uri) {
        delete(uri, uri.toString())
    }

    /**
     * 相册中有此路径时按 MediaStore 删除，否则直接删除文件
     */
    fun deletedPicture(imgPath: String?) {
        // A null or empty path reports -1 without touching storage.
        if (imgPath.isNullOrEmpty()) return result(-1, "图片路径为空", imgPath)
        val uri = findMediaUri(imgPath)
        // The MediaStore lookup comes first so gallery entries go through the content provider;
        // only a path unknown to MediaStore falls back to File.delete, and a false return there is
        // reported as missing.
        when {
            uri != null -> delete(uri, imgPath)
            File(imgPath).delete() -> result(0, null, imgPath)
            else -> result(-1, "图片不存在", imgPath)
        }
    }

    private fun findMediaUri(path: String): Uri? {
        val table = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Matches the DATA column against the given file path and uses only the first row.
        activity.contentResolver.query(table, arrayOf(MediaStore.Images.Media._ID), "${MediaStore.Images.Media.DATA}=?", arrayOf(path), null)?.use {
            if (it.moveToFirst()) return ContentUris.withAppendedId(table, it.getLong(0))
        }
        return null
    }

    private fun delete(uri: Uri, path: String?) {
        try {
            // A count of zero means no row matched and is reported as -1.
            if (activity.contentResolver.delete(uri, null, null) > 0) result(0, null, path) else result(-1, "图片不存在", path)
        } catch (e: SecurityException) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e is RecoverableSecurityException) {
                pendingUri = uri
                pendingPath = path
                // The user's answer returns to the activity's onActivityResult with REQUEST_CODE.
                activity.startIntentSenderForResult(e.userAction.actionIntent.intentSender, REQUEST_CODE, null, 0, 0, 0)
            } else {
                result(-2, e.message, path)
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) return
        val uri = pendingUri ?: return
        pendingUri = null
        // Approval retries the same URI; any other result code, including a cancel, reports -3.
        if (resultCode == Activity.RESULT_OK) delete(uri, pendingPath) else result(-3, "用户拒绝删除", pendingPath)
    }

    private fun result(code: Int, msg: String?, path: String?) {
        callback(code, msg, path)
        SeaArtManagement.sdkListener?.deletePictureResult(code, msg, path)
    }

    companion object {
        private const val REQUEST_CODE = 10021
    }
}
