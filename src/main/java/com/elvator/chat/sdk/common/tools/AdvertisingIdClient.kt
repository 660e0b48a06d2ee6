package com.elvator.chat.sdk.common.tools

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.google.android.gms.ads.identifier.AdvertisingIdClient as GmsAdvertisingIdClient

object AdvertisingIdClient {

    /**
     * Reads Google's advertising id off the main thread into MConstant.ADVERTISING_ID. It stays empty
     * when the user limits ad tracking or Google Play services are missing.
     */
    fun determineAdvertisingInfo(application: Application) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val info = GmsAdvertisingIdClient.getAdvertisingIdInfo(application)
                if (!info.isLimitAdTrackingEnabled) {
                    MConstant.ADVERTISING_ID = info.id ?: ""
                }
            } catch (e: Exception) {
                WCommonUtil.wLogE("获取广告ID失败：$e")
            }
        }
    }
}
