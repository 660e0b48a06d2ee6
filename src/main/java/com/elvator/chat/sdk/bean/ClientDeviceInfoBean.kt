package com.elvator.chat.sdk.bean

/**
 * The player's device, as reported to the chat server.
 */
data class ClientDeviceInfoBean(
    val device_model: String? = null,
    val os_version: String? = null,
    val ad_id: String? = null,
)
