package it.rcs.gazzettaflash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import it.rcs.gazzettaflash.fragments.NotificationsFragment
import it.rcs.gazzettaflash.viewmodel.NotificationSharedViewModel

class MainActivity : AppCompatActivity() {

    private val sharedViewModel: NotificationSharedViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, NotificationsFragment.newInstance(null)).commit()
        }
        sharedViewModel.deepLink.observe(this) { if (it.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }
}
