/*
 * Login outcome: Success with user info that may be null, or Failed with an optional code and
 * message.
 */
package com.elvator.seaartsdk.interfaces

import com.elvator.seaartsdk.bean.LoginResponseBean

/**
 * 登录结果
 */
sealed class StarLoginResult {
    data class Success(val userInfo: LoginResponseBean?) : StarLoginResult()
    data class Failed(val code: Int?, val msg: String? = null) : StarLoginResult()
}
