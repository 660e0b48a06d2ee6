package com.elvator.chat.sdk.common.tools

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.elvator.chat.sdk.ChatApplication

/** Shows a short toast on the main thread; may be called from any thread. */
fun toast(msg: String?) {
    if (!ChatApplication.applicationIsInitialized()) return
    Handler(Looper.getMainLooper()).post {
        Toast.makeText(ChatApplication.INSTANT, msg, Toast.LENGTH_SHORT).show()
    }
}
