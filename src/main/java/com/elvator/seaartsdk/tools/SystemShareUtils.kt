/*
 * Opens the system share chooser for one image file, as a FileProvider content Uri or as a plain
 * file Uri.
 */
package com.elvator.seaartsdk.tools

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object SystemShareUtils {
    /**
     * 系统分享图片
     * @param isPrivate true 应用私有文件，通过 FileProvider 的 content Uri 分享
     */
    fun startSystemShare(activity: Activity, path: String?, isPrivate: Boolean = true) {
        // A null path returns without sharing anything.
        val file = File(path ?: return)
        val uri = if (isPrivate) {
            // The authority must match a FileProvider the app declares under this name, or
            // getUriForFile throws.
            FileProvider.getUriForFile(activity, "${activity.packageName}.seaart.fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
