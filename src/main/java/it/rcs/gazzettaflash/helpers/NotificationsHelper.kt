package it.rcs.gazzettaflash.helpers

import androidx.appcompat.app.AppCompatActivity
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.Message

class NotificationsHelper(private val activity: AppCompatActivity, private val callback: ActionsCallback) {

    interface ActionsCallback {
        fun loading(visibility: Boolean)
        fun onLoad(items: MutableList<Message>)
    }

    fun getNotifications() {
        callback.loading(true)
        val messages = Inbox.messages.toMutableList()
        activity.runOnUiThread {
            callback.loading(false)
            callback.onLoad(messages)
        }
    }

    fun deleteNotification(messageId: String) {
        Inbox.delete(messageId)
    }
}
