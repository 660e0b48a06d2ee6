/*
 * Wraps the PictureSelector library to pick images from the gallery or take one with the camera,
 * and delivers the result asynchronously to the caller's OnResultCallbackListener. It also offers
 * helpers for what comes back. getFinallyPath chooses which of a LocalMedia's paths points at the
 * file to use, and getImageStr reads that file into a Base64 string. openCamera first checks
 * through CameraManager that a camera exists.
 */
package com.elvator.seaartsdk.pics

import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraManager
import android.text.TextUtils
import android.util.Base64
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.FileInputStream
import java.io.IOException

object PictureUtils {
    @JvmStatic
    fun openPhoto(context: Context, maxNum: Int = 1, onResultCallbackListener: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine()) // 压缩
            .setCompressEngine(ImageFileCompressEngine())
            .setMaxSelectNum(1)
            .setMinSelectNum(0)
            .setMaxSelectNum(maxNum)
            .setMaxVideoSelectNum(maxNum)
            .setMinVideoSelectNum(0)
            .isDisplayCamera(false)
            .isWithSelectVideoImage(false)
            .setSelectMaxFileSize(20 * 1024L) // KB
            .setSelectionMode(if (maxNum == 1) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
            // 选择模式
            .forResult(onResultCallbackListener)
    }

    private fun hasCamera(context: Context): Boolean {
        return isCameraCanUse(context)
    }

    /**
     * 通过CameraManager判断是否有可用的相机
     */
    private fun isCameraCanUse(context: Context): Boolean {
        // Any failure while querying the camera service counts as having no camera.
        var canUse = false
        try {
            val mCameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val idList = mCameraManager.cameraIdList
            canUse = idList.isNotEmpty()
        } catch (e: Exception) {
            canUse = false
        }
        return canUse
    }

    fun openCamera(activity: Activity, isCompress: Boolean = true, onResultCallbackListener: OnResultCallbackListener<LocalMedia>) {
        try {
            // With no camera reported nothing opens and the listener is never called, and an
            // exception while opening is dropped without calling it either.
            if (hasCamera(activity)) {
                PictureSelector.create(activity)
                    .openCamera(SelectMimeType.ofImage()) // 压缩
                    .setCompressEngine(if (isCompress) ImageFileCompressEngine() else null)
                    .forResult(onResultCallbackListener)
            }
        } catch (e: Exception) {
        }
    }

    fun getFinallyPath(media: LocalMedia): String {
        // Compression wins over cropping, so isCompressed true returns compressPath whatever isCut
        // is. With isCompressed false, a cropped image gives cutPath and an uncropped one gives
        // realPath; for example, isCut=true and isCompressed=false gives cutPath.
        return if (media.isCut && !media.isCompressed) {
            // 裁剪过，并没有压缩的
            media.cutPath
        } else if (!media.isCompressed && (!media.isCut || !media.isCompressed)) {
            // 没有裁剪，没有压缩
            media.realPath
        } else {
            // 裁剪过，也压缩过，或者没有裁剪，但是压缩过
            media.compressPath
        }
    }

    /**
     * 将图片本地路径转为base64
     */
    fun getImageStr(imgFile: String?): String? {
        // A null or empty path returns null, and a read error is printed and also yields null.
        if (TextUtils.isEmpty(imgFile)) {
            return null
        } // 将图片文件转化为字节数组字符串，并对其进行Base64编码处理
        var data: ByteArray? = null
        try {
            val `in` = FileInputStream(imgFile) // 读取图片字节数组
            data = ByteArray(`in`.available())
            `in`.read(data)
            `in`.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (data == null) {
            return null
        }
        // 返回Base64编码过的字节数组字符串
        return Base64.encodeToString(data, Base64.NO_WRAP)
    }
}
