package com.elvator.seaartsdk.bean

/**
 * 获取预签名链接
 * @property category Int? 目录类型
 * @property content_type String? 文件类型
 * @property file_name String? 文件名
 * @property file_size Long? 文件大小
 */
data class UploadImageByPreSignRequestBean(
    val category: Int? = null,
    var content_type: String? = "image/jpeg",
    val file_name: String? = null,
    val file_size: Long? = null
) {
    fun init() {
        // A null file name keeps the "image/jpeg" default; "jpg" maps to "jpeg", so "photo.jpg"
        // gives "image/jpeg".
        file_name?.let { original_name ->
            val originalNameSuffix = getFileExtension(original_name).let { if (it == "jpg") "jpeg" else it }
            content_type = "image/${originalNameSuffix}"
        }
    }

    private fun getFileExtension(fileName: String): String {
        val index = fileName.lastIndexOf(".")
        // Without a dot the suffix defaults to "jpeg".
        return if (index == -1) {
            "jpeg"
        } else {
            fileName.substring(index + 1)
        }
    }
}
