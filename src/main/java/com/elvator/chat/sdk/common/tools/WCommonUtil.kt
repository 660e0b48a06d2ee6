package com.elvator.chat.sdk.common.tools

import android.util.Base64
import android.util.Log
import com.star.sdk.network.tools.NConstant

object WCommonUtil {

    /** Debug log, shown while NConstant.isDeBug is on. */
    fun wLog(msg: String) {
        if (NConstant.isDeBug) Log.d("STAR_LOG", msg)
    }

    /** Error log, always shown. */
    fun wLogE(msg: String) {
        Log.e("STAR_LOG_E", msg)
    }

    /** The UTF-8 text of a Base64 string; null when it is not Base64. */
    fun fromBase64String(base64: String): String? {
        return try {
            String(Base64.decode(base64, Base64.DEFAULT))
        } catch (e: IllegalArgumentException) {
            wLogE("Base64解码失败：$e")
            null
        }
    }
}
