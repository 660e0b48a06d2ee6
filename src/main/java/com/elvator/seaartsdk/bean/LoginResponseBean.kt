package com.elvator.seaartsdk.bean

/**
 * 登录返回：the user that the login token belongs to, and the session token for later requests.
 */
data class LoginResponseBean(
    val user_id: String? = null,
    val nickname: String? = null,
    val token: String? = null,
)
