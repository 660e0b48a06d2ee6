/*
 * Keeps the Application instance in companion state and runs SDK setup when the app is created:
 * onCreate passes itself to init, which stores it, gives it and a version string to NConstant,
 * then calls crash protection, MultiLinkUtils.starTest and the advertising-ID lookup in order.
 */
package com.elvator.chat.sdk

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.star.sdk.network.tools.NConstant
import com.elvator.chat.sdk.common.tools.AdvertisingIdClient
import com.elvator.chat.sdk.common.tools.MultiLinkUtils
import com.elvator.chat.sdk.common.tools.crash.CrashProtect

class ChatApplication : Application() {
    companion object {
        lateinit var INSTANT: Application
        /**
         * Reading INSTANT before init runs throws, so callers check here first.
         */
        fun applicationIsInitialized(): Boolean {
            return ::INSTANT.isInitialized
        }
        /**
         * Nothing here assigns curActivity, so reading it before it is set throws.
         */
        lateinit var curActivity: AppCompatActivity

        fun init(application: Application) {
            // Assigned first because the following lines pass INSTANT on.
            INSTANT = application
            NConstant.sdkVersion = "3.7.0"
            NConstant.application = INSTANT
            CrashProtect().doProtect(INSTANT)
            MultiLinkUtils.starTest()
            AdvertisingIdClient.determineAdvertisingInfo(application)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

    }

    override fun onCreate() {
        super.onCreate()
        init(this)
    }
}
