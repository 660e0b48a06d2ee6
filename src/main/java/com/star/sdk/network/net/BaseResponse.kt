package com.star.sdk.network.net

/**
 * The envelope of every chat server answer; code 0 is success.
 */
data class BaseResponse<T>(val code: Int = -1, val msg: String? = null, val data: T? = null)
