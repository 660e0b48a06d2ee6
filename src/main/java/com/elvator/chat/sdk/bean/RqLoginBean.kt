package com.elvator.chat.sdk.bean

/**
 * The chat server's init request; session_id is filled in from the answer when a page asks for the
 * account info.
 */
data class RqLoginBean(
    val app_key: String? = null,
    val device_id: String? = null,
    val client_info: ClientDeviceInfoBean? = null,
    var session_id: String? = null,
)
