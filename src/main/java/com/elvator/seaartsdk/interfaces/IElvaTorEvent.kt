/*
 * Defines event reporting: setup with the app and activity, purchase reports with amount and
 * currency, and named events with details or a parameter string.
 */
package com.elvator.seaartsdk.interfaces

import android.app.Activity
import android.app.Application

/**
 * 事件上报
 */
interface IElvaTorEvent {
    fun init(application: Application, activity: Activity)

    fun purchase(currency: String?, contentId: String?, amount: Double, contentTitle: String?, purchaseDate: String?)

    fun fireBaseEvent(eventName: String?, contentTitle: String?, contentId: String?)

    fun fireBaseEvent(eventName: String?, params: String?)
}
