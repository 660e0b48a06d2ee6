package com.elvator.chat.sdk.common.listener

interface SdkInitCallbackListener {
    /** code 0: init succeeded; otherwise the chat server's code, or -1 when it was not reached. */
    fun sdkInitCallback(code: Int?, msg: String?)
}
