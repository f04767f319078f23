package com.draratec.torralin.web.annualreport

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

/** Shows the progress bar while the page loads and hides it once loaded. */
class YearReportLoadingListener(private val activity: YearReportWebActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.binding.progressIndicator.isVisible = value
    }
}
