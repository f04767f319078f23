package com.draratec.torralin.reward.newsletter

import androidx.lifecycle.j0_2

import com.draratec.torralin.common.base.mvvm.BaseViewModel

class NewsletterViewModel : BaseViewModel() {

    val subscribed = j0_2<Boolean>()

}
