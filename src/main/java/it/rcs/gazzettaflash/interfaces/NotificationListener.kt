package it.rcs.gazzettaflash.interfaces

import com.urbanairship.messagecenter.Message

interface NotificationListener {
    fun onClickNotification(item: Message)
    fun onDeleteNotification(item: Message)
}
