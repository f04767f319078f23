package com.draratec.torralin.web

import androidx.lifecycle.MutableLiveData as j0_2

import com.draratec.torralin.common.base.mvvm.BaseViewModel

class WebViewModel : BaseViewModel() {
    var url: String = ""
    var title: String = ""
    val titleData = j0_2<String>()
    val progressData = j0_2<Int>()
    val loadingData = j0_2<Boolean>()
}
