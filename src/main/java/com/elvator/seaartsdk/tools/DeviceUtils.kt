/*
 * Gives a stable device id. A saved value is returned first; otherwise ANDROID_ID or a random UUID
 * is used and saved, so later calls return the same value.
 */
package com.elvator.seaartsdk.tools

import android.content.Context
import android.provider.Settings
import java.util.UUID

object DeviceUtils {
    private const val KEY_DEVICE_ID = "seaArt_device_id"

    /**
     * 设备id：ANDROID_ID，没有时用随机 UUID；第一次得到后保存，之后不变
     */
    fun getDeviceId(context: Context): String? {
        SharedPreferencesUtil.getSharedPreferences(context, KEY_DEVICE_ID)?.let { return it }
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // An empty ANDROID_ID counts as missing.
        val id = if (androidId.isNullOrEmpty()) UUID.randomUUID().toString() else androidId
        SharedPreferencesUtil.saveDataToSharedPreferences(context, KEY_DEVICE_ID, id)
        return id
    }
}
