// Stand-in for the Airship message-center SDK, which no registry here serves: an in-memory inbox.
package com.urbanairship.messagecenter

class Message(val messageId: String, val title: String, val sentDateMS: Long, val extrasMap: Map<String, String> = mapOf()) {
    var isRead = false

    fun markRead() {
        isRead = true
    }

    fun delete() = Inbox.delete(messageId)
}

object Inbox {
    val messages = mutableListOf<Message>()

    fun delete(messageId: String) = messages.removeAll { it.messageId == messageId }
}
