/*
 * Shows the message-center notifications as a list where a tap opens a deep link and a left swipe
 * deletes the row. onCreateView inflates the binding, onViewCreated builds a NotificationsHelper
 * with this fragment as its callback and wires the list, and every onResume asks the helper for
 * notifications. The helper's results come back through loading and onLoad. onLoad shows the
 * sorted messages or an info screen for an empty list or disabled notifications. It also copies
 * the sorted list into the fragment's messages, which onSwiped indexes into.
 */
package it.rcs.gazzettaflash.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.urbanairship.messagecenter.Message
import it.rcs.gazzettaflash.R
import it.rcs.gazzettaflash.adapters.NotificationAdapter
import it.rcs.gazzettaflash.coremodule.models.ElementsItem
import it.rcs.gazzettaflash.databinding.FragmentNotificationsBinding
import it.rcs.gazzettaflash.helpers.NotificationsHelper
import it.rcs.gazzettaflash.helpers.RecyclerItemTouchHelper
import it.rcs.gazzettaflash.interfaces.NotificationListener
import it.rcs.gazzettaflash.manager.NotificationStatusManager
import it.rcs.gazzettaflash.manager.analytics.AnalyticsManager
import it.rcs.gazzettaflash.utilities.addTextColor
import it.rcs.gazzettaflash.utilities.loading
import it.rcs.gazzettaflash.utilities.onOpenNotificationsSettings
import it.rcs.gazzettaflash.utilities.setOnCustomClickListener
import it.rcs.gazzettaflash.utilities.showAlertEnableNotifications
import it.rcs.gazzettaflash.viewmodel.NotificationSharedViewModel

class NotificationsFragment : Fragment(), NotificationsHelper.ActionsCallback, RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentNotificationsBinding

    private val sharedViewModel: NotificationSharedViewModel by activityViewModels()

    private var elementsItem: ElementsItem? = null

    private lateinit var notificationsHelper: NotificationsHelper

    private var notificationAdapter: NotificationAdapter? = null

    /**
     * Passed to the adapter when it is built and refilled by onLoad; onSwiped reads the swiped
     * message from here by adapter position.
     */
    private val messages = mutableListOf<Message>()

    companion object {
        // The item is set on the new instance directly, not through the fragment arguments Bundle.
        fun newInstance(item: ElementsItem?) = NotificationsFragment().apply {
            elementsItem = item
        }

        // Chooses which variant of the info layout showInfoScreen fills in.
        enum class ShowInfoScreenType {
            NO_ITEMS,
            NOTIFICATIONS_NOT_ENABLED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initHelper()
        setupUi()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not once, so the list and notification status are refreshed
        // each time the user returns to the screen.
        loadData()
    }

    private fun initHelper() {
        // The `as` cast throws if the host activity is null or not an AppCompatActivity.
        notificationsHelper = NotificationsHelper(activity as AppCompatActivity, this)
    }

    private fun setupUi() {

        binding.buttonManageNotifications.setOnCustomClickListener {
            context?.onOpenNotificationsSettings()
        }

        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL

        notificationAdapter = NotificationAdapter(messages, object : NotificationListener{
            override fun onClickNotification(item: Message) {
                // Prefer "page_url", fall back to "url", otherwise empty
                val deeplinkUrl = item.extrasMap["page_url"] ?: item.extrasMap["url"] ?: ""
                // Tracked before the deep link is handled, even when both extras are missing and
                // the link is empty; for extras {url: "x"} the link is "x".
                AnalyticsManager.get().trackEventNotificationFromMessageCenter()
                sharedViewModel.handleDeepLink(deeplinkUrl)
            }

            override fun onDeleteNotification(item: Message) {
                // The message is marked read before it is deleted.
                item.markRead()
                item.delete()
            }
        })
        binding.notificationList.adapter = notificationAdapter
        binding.notificationList.layoutManager = linearLayoutManager
        binding.notificationList.isNestedScrollingEnabled = false

        // A drag direction of 0 disables dragging, so only left swipes are handled, and they are
        // reported to this fragment's onSwiped.
        val itemTouchHelperCallback = RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this)
        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(binding.notificationList)
    }

    private fun loadData() {
        notificationsHelper.getNotifications()
    }

    /**
     * containerVisibility is always applied; with a null type the child views keep whatever state
     * the last typed call gave them, as when onLoad hides the container.
     */
    private fun showInfoScreen(containerVisibility: Int, type: ShowInfoScreenType? = null) {
        with(binding.notificationInfoLayout) {
            infoContainer.visibility = containerVisibility
            when(type) {
                ShowInfoScreenType.NOTIFICATIONS_NOT_ENABLED -> {
                    // Settings button
                    infoSettingsButton.visibility = View.VISIBLE
                    // Image
                    infoImage.visibility = View.VISIBLE
                    // Description
                    infoDescription.visibility = View.VISIBLE

                    // Title
                    infoTitle.text = getString(R.string.notification_subtitle_notifications_not_enabled)
                    // Settings button
                    infoSettingsButton.text = getString(R.string.notification_settings)
                    // Description
                    infoDescription.text = getString(R.string.notification_description)
                    // Rebuilds the description with the uppercase "LIVE" text colored red_300.
                    infoDescription.text = infoDescription.text?.toString()?.addTextColor(context, "live".uppercase(), R.color.red_300)
                }

                ShowInfoScreenType.NO_ITEMS -> {
                    // Settings button
                    infoSettingsButton.visibility = View.GONE
                    // Image
                    infoImage.visibility = View.GONE
                    // Description
                    infoDescription.visibility = View.GONE

                    // Title
                    infoTitle.text = getString(R.string.notification_subtitle_no_items)
                }
                else -> {}
            }
            //Settings Button
            infoSettingsButton.setOnClickListener {
                // This button asks the user to enable notifications through an alert, while
                // buttonManageNotifications opens the notification settings directly.
                context?.showAlertEnableNotifications()
            }
        }
    }

    override fun loading(visibility: Boolean) {
        // The progress layout is only touched while the fragment still has an activity.
        if (activity != null) {
            loading(binding.progressLayout.root, visibility)
        }
    }

    override fun onLoad(items: MutableList<Message>) {
        context?.let {
            // One status read decides both the manage button and which content is shown.
            val notificationStatus = NotificationStatusManager.get().getNotificationStatus(it)
            if (notificationStatus) {
                // Settings button
                binding.buttonManageNotifications.visibility = View.VISIBLE
            } else {
                // Settings button
                binding.buttonManageNotifications.visibility = View.GONE
            }

            if (notificationStatus) {
                // Newest first.
                val list = items.sortedByDescending { it.sentDateMS }
                if (list.isNotEmpty()) {
                    showInfoScreen(View.GONE)
                    binding.notificationList.visibility = View.VISIBLE
                    // The adapter and messages receive the same sorted list, so swipe positions
                    // map to the right message.
                    notificationAdapter?.updateItems(list)
                    messages.clear()
                    messages.addAll(list)
                } else {
                    binding.notificationList.visibility = View.GONE
                    showInfoScreen(View.VISIBLE, ShowInfoScreenType.NO_ITEMS)
                }
            } else {
                showInfoScreen(View.VISIBLE, ShowInfoScreenType.NOTIFICATIONS_NOT_ENABLED)
            }
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int, position: Int) {
        if (viewHolder is NotificationAdapter.NotificationViewHolder) {
            // Uses the holder's adapterPosition instead of the position argument and reads the
            // message before the row is removed.
            val item = messages[viewHolder.adapterPosition]
            notificationsHelper.deleteNotification(item.messageId)
            notificationAdapter?.let { adapter ->
                adapter.removeItem(viewHolder.adapterPosition)
                // When the last row is gone, reusing onLoad with an empty list shows the no-items
                // screen if notifications are enabled, or the not-enabled screen if they are off.
                if (adapter.itemCount == 0) {
                    onLoad(mutableListOf())
                }
            }
        }
    }


}
