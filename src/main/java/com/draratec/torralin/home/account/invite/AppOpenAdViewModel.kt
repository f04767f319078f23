package com.draratec.torralin.home.account.invite

import ad.config.model.Creative
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppOpenAdViewModel : ViewModel() {

    var initialized = false
    var adShown = false
    val skipAdState = MutableLiveData(false)
    val pendingAction = MutableLiveData<Creative>()


    fun skipAppOpenAd() {
        viewModelScope.launch(Dispatchers.Main) {
            skipAdState.value = true
        }
    }
}
