/*
 * Writes debug logs under tag STAR_SDK only while MConstant.showLog is on.
 */
package com.elvator.seaartsdk.tools

import android.util.Log

object Logger {
    @JvmStatic
    fun d(msg: String?) {
        if (MConstant.showLog) Log.d("STAR_SDK", msg ?: "null")
    }
}
