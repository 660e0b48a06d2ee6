/*
 * Small SDK helpers: debug logs gated by MConstant.showLog, application meta-data, clipboard text,
 * and downloading an image into the public Pictures directory. The download runs on its own
 * thread, saves through saveToPictures, and posts one code and message to the main thread.
 */
package com.elvator.seaartsdk.tools

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.elvator.seaartsdk.interfaces.SeaArtSdkListener
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

object WCommonUtil {

    private val httpClient by lazy { OkHttpClient() }

    /**
     * The default isShow is evaluated per call, so it follows MConstant.showLog.
     */
    @Synchronized
    fun String.wLogD(tag: String = "STAR_LOG_D", isShow: Boolean = MConstant.showLog) {
        if (isShow) {
            Log.d(tag, this)
        }
    }

    fun wLogD(msg: String) = msg.wLogD()

    /**
     * 读取 AndroidManifest 中 application 的 meta-data，没有时返回 null
     */
    fun readMetaDataFromApplication(context: Context, key: String): String? {
        // metaData is null when the manifest declares none; other values come back through
        // toString, so 123 becomes "123".
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get(key)?.toString()
    }

    fun copyToClipboard(context: Context, content: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", content))
    }

    /**
     * 下载图片保存到系统相册（Pictures），结果在主线程回调：
     * 0 成功，-1 下载失败，-2 保存失败
     */
    fun saveImgPathPhoto(context: Context, url: String?, listener: SeaArtSdkListener?) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            val (code, msg) = try {
                // Exceptions from building or running the call, or from saving, all end as code -1
                // below; use closes the response.
                httpClient.newCall(Request.Builder().url(url ?: "").build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) {
                        -1 to "下载失败：${response.code}"
                    } else {
                        // Example: .../a/cat.png?w=1 gives cat.png; a url ending in '/' gives img.
                        val name = url!!.substringAfterLast('/').substringBefore('?').ifEmpty { "img" }
                        val mime = body.contentType()?.let { "${it.type}/${it.subtype}" } ?: "image/jpeg"
                        // Without a dot, the MIME subtype is appended: img with image/png becomes
                        // img.png.
                        val fileName = if (name.contains('.')) name else "$name.${mime.substringAfter('/')}"
                        saveToPictures(context, fileName, mime, body.bytes())
                    }
                }
            } catch (e: Exception) {
                -1 to "下载失败：$e"
            }
            // A null listener drops the result.
            main.post { listener?.downloadPictureResult(code, msg) }
        }.start()
    }

    /**
     * 写入系统 Pictures 目录，再由 MediaScanner 登记到 MediaStore
     */
    private fun saveToPictures(context: Context, fileName: String, mime: String, bytes: ByteArray): Pair<Int, String?> {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val file = File(dir, fileName)
        // Only a directory that can't be created gives -2; a failing write throws and reaches the
        // caller's -1.
        if (!(dir.isDirectory || dir.mkdirs())) return -2 to "保存失败"
        file.writeBytes(bytes)
        // Scanning runs without a callback and isn't awaited.
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf(mime), null)
        // The success message is the file's absolute path; an existing file of that name is
        // overwritten.
        return 0 to file.absolutePath
    }
}
