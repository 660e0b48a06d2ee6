/*
 * One image upload: Success holds the URL, Failed the code, message and local path.
 */
package com.elvator.seaartsdk.interfaces

/**
 * 单张图片上传结果
 */
sealed class UploadImgResult {
    data class Success(val url: String) : UploadImgResult()
    data class Failed(val code: Int?, val msg: String?, val path: String?) : UploadImgResult()
}
