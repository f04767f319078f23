package com.draratec.torralin.web.annualreport

import androidx.lifecycle.j0_2

import com.draratec.torralin.common.base.mvvm.BaseViewModel

class YearReportViewModel : BaseViewModel() {
    var url: String = ""
    var channel = 0
    val progressData = j0_2<Int>()
    val loadingData = j0_2<Boolean>()

}
