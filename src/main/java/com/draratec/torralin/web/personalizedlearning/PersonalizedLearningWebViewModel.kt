/*
 * Exposes a read-only loading flag that starts false; the activity observes it to toggle its
 * progress indicator.
 */
package com.draratec.torralin.web.personalizedlearning

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.config.ConfigOwner

class PersonalizedLearningWebViewModel : BaseViewModel(), ConfigOwner {
    private val mutableLoading = MutableLiveData(false)
    val loading = mutableLoading as LiveData<Boolean>
}
