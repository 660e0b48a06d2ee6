/*
 * Stores and reads SDK strings in the private preferences file seaArt_sdk_sp; apply writes
 * asynchronously.
 */
package com.elvator.seaartsdk.tools

import android.content.Context

/**
 * SDK 的本地缓存
 */
object SharedPreferencesUtil {
    private const val NAME = "seaArt_sdk_sp"

    fun saveDataToSharedPreferences(context: Context, key: String, value: String?) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    fun getSharedPreferences(context: Context, key: String): String? {
        // Null when the key is absent; saving a null value removes the key.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null)
    }
}
