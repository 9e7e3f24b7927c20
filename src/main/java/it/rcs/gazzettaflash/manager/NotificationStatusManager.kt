package it.rcs.gazzettaflash.manager

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationStatusManager {
    fun get() = this

    fun getNotificationStatus(context: Context) = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
