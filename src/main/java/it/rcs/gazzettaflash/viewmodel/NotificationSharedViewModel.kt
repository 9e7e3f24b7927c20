package it.rcs.gazzettaflash.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NotificationSharedViewModel : ViewModel() {

    val deepLink = MutableLiveData<String>()

    fun handleDeepLink(url: String) {
        deepLink.value = url
    }
}
