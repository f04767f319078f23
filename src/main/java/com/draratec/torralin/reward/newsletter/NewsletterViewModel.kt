package com.draratec.torralin.reward.newsletter

import androidx.lifecycle.MutableLiveData as j0_2

import com.draratec.torralin.common.base.mvvm.BaseViewModel

class NewsletterViewModel : BaseViewModel() {

    val subscribeSuccess = j0_2<Boolean>()

}
