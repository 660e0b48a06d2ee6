/*
 * Delivers a keyed result value to the JS function named by callback.
 */
package com.elvator.chat.sdk.common.listener

interface JsCallback {

    fun jsCallback(key: Int, value: Any, callback: String)
}
