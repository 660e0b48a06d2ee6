package com.star.sdk.network.net

import android.util.Log
import com.star.sdk.network.tools.NConstant

/**
 * Logs with Log.e while NConstant.isDeBug is on; isShowStackTrace also logs where it was called from.
 */
fun String.okLogE(isShowStackTrace: Boolean = false) {
    if (!NConstant.isDeBug) return
    if (isShowStackTrace) Log.e("STAR_NETWORK", this, Throwable()) else Log.e("STAR_NETWORK", this)
}
