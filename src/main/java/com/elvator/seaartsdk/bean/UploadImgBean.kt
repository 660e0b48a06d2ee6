package com.elvator.seaartsdk.bean

/**
 * 上传成功的图片
 * @property url String? 图片地址
 * @property path String? 本地路径
 */
data class UploadImgBean(val url: String?, val path: String?)
