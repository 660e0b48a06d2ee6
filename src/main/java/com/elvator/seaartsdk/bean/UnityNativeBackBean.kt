package com.elvator.seaartsdk.bean

/**
 * 回调给 Unity / JavaScript 的数据：its Gson JSON is what they receive.
 * @property code Int? 错误码，成功时为空
 * @property msg String? 信息
 * @property eventName String? 回调名称
 * @property data Any? 回调数据
 */
data class UnityNativeBackBean(val code: Int?, val msg: String?, val eventName: String?, val data: Any?)
