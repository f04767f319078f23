package com.draratec.torralin.home.account.invite

import ad.config.model.Creative
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppOpenAdViewModel : ViewModel() {

    var initialized = false
    var adShown = false
    val skipAdState = MutableLiveData(false)
    val pendingAction = MutableLiveData<Creative>()


    // SplashActivity's names for the same state: its first frame may draw, and the app-open ad is over.
    val contentReady: MutableLiveData<Boolean> get() = skipAdState
    val adFinished: MutableLiveData<Boolean> get() = skipAdState
    var adRequested = false

    /** Loads the app-open ad over the top activity (SplashActivity); skipAdState turns true once it is skipped or over. */
    fun loadAd() {
        adRequested = true
        val activity = ActivityUtils.getTopActivity() ?: return skipAppOpenAd()
        loadAppOpenAdCoroutine(activity, this)
    }

    fun skipAppOpenAd() {
        viewModelScope.launch(Dispatchers.Main) {
            skipAdState.value = true
        }
    }

    /** The app-open ad as loaded ([ActionCallback]): shown over [activity], or skipped when it did not load. */
    fun getSplashAd(activity: android.app.Activity, adSource: ad.LoadedAdResult, unused: Any?) = loadAppOpenAdCallbackCoroutine(adSource, this, activity)
}
