/*
 * Success holds a typed, nullable bean; Failed holds a code and message.
 */
package com.elvator.seaartsdk.interfaces

/**
 * 通用请求结果：成功带数据，失败带错误码和信息
 */
sealed class PublicResult {
    data class Success<T>(val bean: T?) : PublicResult()
    data class Failed(val code: Int, val msg: String?) : PublicResult()
}
