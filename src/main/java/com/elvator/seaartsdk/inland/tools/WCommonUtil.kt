/*
 * Writes debug strings to Logcat under a default tag, but only while MConstants.isShowLog is true
 * at call time.
 */
package com.elvator.seaartsdk.inland.tools

import android.util.Log

object WCommonUtil {

    fun wLogD(msg: String) {
        msg.wLogD()
    }

    @Synchronized
    fun String.wLogD(tag: String = "STAR_LOG_D", isShow: Boolean = MConstants.isShowLog) {
        if (isShow) {
            Log.d(tag, this)
        }
    }
}
