package com.elvator.chat.sdk.common.tools.crash

import android.app.Application
import android.util.Log
import com.elvator.chat.sdk.common.tools.WCommonUtil

class CrashProtect {

    /**
     * Installs an uncaught-exception handler that logs the crash, then hands it to the handler that
     * was there before.
     */
    fun doProtect(application: Application) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            WCommonUtil.wLogE("${application.packageName} 崩溃：${Log.getStackTraceString(e)}")
            previous?.uncaughtException(thread, e)
        }
    }
}
