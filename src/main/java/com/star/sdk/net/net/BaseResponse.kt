package com.star.sdk.net.net

/**
 * The envelope of every server answer; code 0 is success.
 */
data class BaseResponse<T>(val code: Int = -1, val msg: String? = null, val data: T? = null)
