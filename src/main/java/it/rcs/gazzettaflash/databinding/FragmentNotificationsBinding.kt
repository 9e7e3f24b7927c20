package it.rcs.gazzettaflash.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.rcs.gazzettaflash.R

// Hand-written view bindings: Android's Gradle plugin is not here.
class FragmentNotificationsBinding(val root: View) {
    val buttonManageNotifications: View = root.requireViewById(R.id.button_manage_notifications)
    val notificationList: RecyclerView = root.requireViewById(R.id.notification_list)
    val notificationInfoLayout = LayoutNotificationInfoBinding(root.requireViewById(R.id.notification_info_layout))
    val progressLayout = LayoutProgressBinding(root.requireViewById(R.id.progress_layout))

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentNotificationsBinding(inflater.inflate(R.layout.fragment_notifications, parent, attach))
    }
}

class LayoutNotificationInfoBinding(root: View) {
    val infoContainer = root
    val infoImage: View = root.requireViewById(R.id.info_image)
    val infoTitle: TextView = root.requireViewById(R.id.info_title)
    val infoDescription: TextView = root.requireViewById(R.id.info_description)
    val infoSettingsButton: TextView = root.requireViewById(R.id.info_settings_button)
}

class LayoutProgressBinding(val root: View)
