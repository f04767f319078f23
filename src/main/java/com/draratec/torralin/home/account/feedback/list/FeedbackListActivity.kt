/*
 * Shows the user's submitted feedback in a web-based list and lets them add more. The list asks
 * for each page itself through onLoadItem. The view model loads that page and posts it with a
 * last-page flag, which the observer pushes back into the list. Load failures surface as a toast.
 * The add button and the empty view share one result launcher, so coming back from the report
 * screen with RESULT_OK refreshes the list.
 */
package com.draratec.torralin.home.account.feedback.list

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.contract.ActivityResultContracts
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.stat.AnalyticsReporter.logEvent
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.common.kts.showImagePreview
import com.draratec.torralin.home.databinding.ActivityFeedbackBinding
import com.draratec.torralin.strings.R
import com.caldazo.base.H5ViewConfigurator

class FeedbackListActivity : BaseViewModelActivity<ActivityFeedbackBinding, FeedbackListViewModel>() {

    override fun initData() {

    }

    override fun initView() {
        binding.emptyView.launcher = addFeedbackLauncher
        H5ViewConfigurator.configure(binding.feedbackList)
        binding.commonTitle.title = getString(R.string.feedback)
        binding.commonTitle.back = {
            finish()
        }
        // The list passes the page number it wants, so paging is driven from the web side rather
        // than from initData.
        binding.feedbackList.onLoadItem = {
            viewModel.loadFeedback(it)
        }
    }

    override fun LifecycleOwner.initViewObserver() {
        viewModel.feedbackPages.observe(this) { (list, isLastPage) ->
            binding.feedbackList.refreshData(list)
            // Once a page comes back shorter than the page size, the list is told there is no more
            // data.
            if (isLastPage) {
                binding.feedbackList.noMoreData()
            }
        }
        viewModel.errorState.observe(this) {
            showError(it)
        }
    }

    override fun initListener() {
        binding.addFeedbackTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(view: View) {
                logEvent("add_feedback_click")
                AppNavigator.navigateToFeedbackReport(addFeedbackLauncher)
            }
        })
        // The preview opens on the tapped image within the set of images that the list reports.
        binding.feedbackList.setOnImageClick { images, position ->
            showImagePreview(
                position,
                images
            )
        }
    }

    /** A failed page load shows the network error; null is the state before any failure. */
    private fun showError(error: Throwable?) {
        if (error != null) showToast(getString(R.string.net_work_error), 0)
    }

    /**
     * Registered as a property so it exists during construction, before the activity starts, as
     * the result API requires; initView also hands it to the empty view.
     */
    private val addFeedbackLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FeedbackListResultCallback(this))
}
