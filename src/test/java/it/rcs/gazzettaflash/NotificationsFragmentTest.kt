package it.rcs.gazzettaflash

import android.app.NotificationManager
import android.provider.Settings
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.Message
import it.rcs.gazzettaflash.adapters.NotificationAdapter.NotificationViewHolder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NotificationsFragmentTest {
    private lateinit var activity: MainActivity

    private fun start(vararg items: Message) {
        Inbox.messages.run { clear(); addAll(items) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun view(id: Int) = activity.requireViewById<View>(id)
    private fun shown(vararg ids: Int) = ids.map { view(it).isShown }
    private val list get() = view(R.id.notification_list) as RecyclerView
    private fun row(i: Int) = list.findViewHolderForAdapterPosition(i) as NotificationViewHolder
    private fun titles() = List(list.adapter!!.itemCount) { row(it).title.text.toString() }
    private fun opened() = shadowOf(activity.mainLooper).idle().run { shadowOf(activity).nextStartedActivity }
    private fun assertSettingsOpened() = opened().run {
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS to activity.packageName, action to getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun startShowsTheScreen() {
        start()
        assertTrue(view(R.id.info_title).isShown)
    }

    @Test
    fun loadListsNewestFirst() {
        start(Message("a", "Old", 1), Message("b", "New", 2))
        assertEquals(listOf("New", "Old"), titles())
        assertEquals(listOf(true, false, false), shown(R.id.button_manage_notifications, R.id.info_title, R.id.progress_layout))
    }

    @Test
    fun emptyInboxShowsNoItemsTitleOnly() {
        start()
        assertEquals(listOf(false, false), shown(R.id.notification_list, R.id.info_image))
        assertEquals(activity.getString(R.string.notification_subtitle_no_items), (view(R.id.info_title) as TextView).text)
    }

    @Test
    fun disabledShowsNotEnabledScreen() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        start()
        assertEquals(listOf(false, true), shown(R.id.button_manage_notifications, R.id.info_image))
        val description = (view(R.id.info_description) as TextView).text as Spanned
        val span = description.getSpans(0, 99, ForegroundColorSpan::class.java).single()
        assertEquals(description.indexOf("LIVE"), description.getSpanStart(span))
        assertEquals(activity.getColor(R.color.red_300), span.foregroundColor)
        view(R.id.info_settings_button).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(android.R.id.button1).performClick()
        assertSettingsOpened()
    }

    @Test
    fun manageButtonOpensSettings() {
        start()
        view(R.id.button_manage_notifications).performClick()
        assertSettingsOpened()
    }

    @Test
    fun tapOpensDeepLinkAndTracksEvent() {
        start(Message("a", "A", 3, mapOf("page_url" to "p", "url" to "u")), Message("b", "B", 2, mapOf("url" to "b")), Message("c", "C", 1))
        assertEquals(listOf("p", "b", null), List(3) { row(it).itemView.performClick(); opened()?.dataString })
        assertEquals(3, ShadowLog.getLogsForTag("AnalyticsManager").size)
    }

    @Test
    fun swipeDeletesThatMessage() {
        start(Message("a", "Old", 1), Message("b", "New", 2))
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback")
            .apply { isAccessible = true }.get(list.getItemDecorationAt(0)) as ItemTouchHelper.Callback
        callback.onSwiped(row(1), ItemTouchHelper.LEFT)
        assertEquals(listOf("New", "b"), titles() + Inbox.messages.map { it.messageId })
        callback.onSwiped(row(0), ItemTouchHelper.LEFT)
        assertEquals(listOf(false, true), listOf(Inbox.messages.any(), view(R.id.info_title).isShown))
    }

    @Test
    fun deleteControlMarksReadAndDeletes() {
        val message = Message("a", "A", 1)
        start(message, Message("b", "B", 0))
        row(0).delete.performClick()
        assertEquals(listOf(true, false, "B"), listOf(message.isRead, message in Inbox.messages) + titles())
    }
}
