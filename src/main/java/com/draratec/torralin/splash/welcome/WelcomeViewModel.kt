package com.draratec.torralin.splash.welcome

import androidx.lifecycle.MutableLiveData

import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.splash.welcome.step.StepAgeItem
import com.draratec.torralin.splash.welcome.step.StepItem

import livedata.LiveEventData

import kotlinx.coroutines.Job

class WelcomeViewModel : BaseViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val closeEvent = LiveEventData<Boolean>()
    var job : Job? = null
    var steps: List<StepItem> = ArrayList()
    var startIndex : Int? = null
    var endIndex  : Int? = null
    var currentStep : StepItem? = null

    // true opens the gift page; statusLiveData ends the loading of the final submit
    val resultLiveData = MutableLiveData<Boolean>()
    val statusLiveData = MutableLiveData<Boolean>()
    val subjectsUpdated = MutableLiveData<Boolean>()
    val cameraPermission = MutableLiveData<Boolean>()
    var rewardJob: Job? = null
    var rewardAmount: Int? = null
    var superAiRewardAmount: Int? = null
    var age = 0
    var selectedAge: StepAgeItem? = null

    /** Fetches the first-login reward, then opens the gift page. */
    suspend fun getNewUserReward() {
        fetchNewUserReward()
        resultLiveData.postValue(true)
    }

    /** The final submit is loading. */
    val loading get() = isLoading
}
