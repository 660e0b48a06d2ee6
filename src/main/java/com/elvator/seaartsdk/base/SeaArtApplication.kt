/*
 * Application base that, on creation, stores itself in a static holder and in NConstant, sets the
 * SDK version string and initializes xUtils, turning on its debug mode only for debuggable builds.
 */
package com.elvator.seaartsdk.base

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.multidex.MultiDexApplication
import com.star.sdk.net.tools.NConstant
import org.xutils.x

open class SeaArtApplication: MultiDexApplication() {


    override fun onCreate() {
        super.onCreate()
        init(this)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }
    companion object {
        lateinit var INSTANT: Application

        /**
         * Lets callers check INSTANT before reading it, since reading an unset lateinit throws.
         */
        fun applicationIsInitialized() = this::INSTANT.isInitialized
        fun init(application: Application) {
            INSTANT = application
            NConstant.application = INSTANT
            NConstant.sdkVersion = "1.0.3"
            x.Ext.init(application)
            x.Ext.setDebug(application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
        }
    }
}
