/*
 * Keeps the report URL and channel as plain fields and publishes page progress and loading through
 * LiveData.
 */
package com.draratec.torralin.web.annualreport

import androidx.lifecycle.MutableLiveData

import com.draratec.torralin.common.base.mvvm.BaseViewModel

class YearReportViewModel : BaseViewModel() {
    var url: String = ""
    var channel = 0
    val progressData = MutableLiveData<Int>()
    val loadingData = MutableLiveData<Boolean>()

}
