package it.rcs.gazzettaflash.manager.analytics

import android.util.Log

object AnalyticsManager {
    fun get() = this

    fun trackEventNotificationFromMessageCenter() {
        Log.i("AnalyticsManager", "notification_from_message_center")
    }
}
