package com.draratec.torralin.splash.welcome

import androidx.lifecycle.j0_2

import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.splash.welcome.step.WelcomeStep

import event.EventHolder

import kotlinx.coroutines.t2_2

class WelcomeViewModel : BaseViewModel() {
    val isLoading = j0_2<Boolean>()
    val closeEvent = EventHolder<Boolean>()
    var job : t2_2? = null
    var steps = ArrayList<Any>()
    var startIndex : Int? = null
    var endIndex  : Int? = null
    var currentStep : WelcomeStep? = null
}
