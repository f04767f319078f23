package com.draratec.torralin.web.annualreport

import androidx.lifecycle.Observer

/** Shows the page's load progress on the screen's bar. */
class YearReportProgressListener(private val activity: YearReportWebActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        activity.binding.progressIndicator.setProgressCompat(value, true)
    }
}
