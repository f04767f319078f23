/*
 * Keeps a page's url and title as plain fields, plus observable title, progress and loading state
 * for the screen.
 */
package com.draratec.torralin.web

import androidx.lifecycle.MutableLiveData

import com.draratec.torralin.common.base.mvvm.BaseViewModel

class WebViewModel : BaseViewModel() {
    var url: String = ""
    var title: String = ""
    val titleData = MutableLiveData<String>()
    val progressData = MutableLiveData<Int>()
    val loadingData = MutableLiveData<Boolean>()
}
