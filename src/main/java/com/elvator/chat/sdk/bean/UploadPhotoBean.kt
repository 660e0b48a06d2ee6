package com.elvator.chat.sdk.bean

/**
 * A photo sent to the chat server: its file name and its bytes in Base64.
 */
data class UploadPhotoBean(
    val name: String? = null,
    val content: String? = null,
)
