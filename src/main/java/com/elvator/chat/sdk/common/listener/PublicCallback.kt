package com.elvator.chat.sdk.common.listener

interface PublicCallback {
    /** code 0 with the result, or another code when it failed. */
    fun back(code: Int, any: Any?)
}
