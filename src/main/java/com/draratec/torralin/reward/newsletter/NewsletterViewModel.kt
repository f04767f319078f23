/*
 * Holds a boolean LiveData reporting subscribe success, on top of the base view model.
 */
package com.draratec.torralin.reward.newsletter

import androidx.lifecycle.MutableLiveData

import com.draratec.torralin.common.base.mvvm.BaseViewModel

class NewsletterViewModel : BaseViewModel() {

    val subscribeSuccess = MutableLiveData<Boolean>()

}
