/*
 * Compresses picked images for the picture selector. Each URI's path is decoded, written as a JPEG
 * at quality 80 into the cache directory, and then reported back paired with its source path.
 */
package com.elvator.seaartsdk.pics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.elvator.seaartsdk.tools.WCommonUtil
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.io.FileOutputStream

/**
 * 图片压缩：压缩为 JPEG 保存在 cache 目录；无法解码的图片不压缩（结果为 null）
 */
class ImageFileCompressEngine : CompressFileEngine {
    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener) {
        for (uri in source) {
            val srcPath = uri.path
            val compressed = try {
                // decodeFile returns null for a missing or non-image file, which yields a null
                // result without an exception.
                val bitmap = BitmapFactory.decodeFile(srcPath)
                bitmap?.let {
                    val out = File(context.cacheDir, "compress_${System.nanoTime()}.jpg")
                    FileOutputStream(out).use { stream -> it.compress(Bitmap.CompressFormat.JPEG, 80, stream) }
                    out.absolutePath
                }
            } catch (e: Exception) {
                WCommonUtil.wLogD("图片压缩失败：$e")
                null
            }
            // Called once for every source, including failures, where null means no compressed
            // file exists.
            call.onCallback(srcPath, compressed)
        }
    }
}
