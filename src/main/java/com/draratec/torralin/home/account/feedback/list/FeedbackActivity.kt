/*
 * Lists the user's feedback entries with pull-to-refresh and paging, and opens the report screen
 * to add a new one. loadFeedbacks(true) restarts from the first page and loadFeedbacks(false)
 * fetches the next page. The feedbacks, loading and loadError LiveData switch between the empty
 * view and the list and stop the loading indicators. When a report started through the launcher
 * finishes with RESULT_OK, the list reloads from the first page.
 */
package com.draratec.torralin.home.account.feedback.list

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.hide
import com.draratec.torralin.common.kts.show
import list.adapter.MultiTypeListAdapter.Companion.submitList
import com.draratec.torralin.common.utils.AppNavigator.navigateToFeedbackReport as launch
import com.draratec.torralin.common.kts.showToast
import com.draratec.torralin.home.account.feedback.FeedbackViewModel
import com.draratec.torralin.home.databinding.ActivityFeedbackNativeBinding
import com.draratec.torralin.strings.R
import app.touch.DebouncedClickListener

class FeedbackActivity : BaseViewModelActivity<ActivityFeedbackNativeBinding, FeedbackViewModel>() {

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.loadFeedbacks(true)
            }
        }

    override fun LifecycleOwner.initViewObserver() {
        viewModel.feedbacks.observe(this) { feedbacks ->
            if (feedbacks.isNullOrEmpty()) {
                binding.emptyView.show()
                binding.addFeedbackTv.hide()
                binding.feedbackList.hide()
            } else {
                binding.feedbackList.show()
                binding.addFeedbackTv.show()
                binding.emptyView.hide()
                val feedbackList = binding.feedbackList
                feedbackList.adapter.submitList(feedbacks)
            }

        }
        viewModel.loading.observe(this) {
            if (it) {
                // If the loading animation is already visible, the refresh spinner is not started
                // as well, so only one indicator shows.
                if (binding.feedbackList.binding.lavLoading.visibility != View.VISIBLE) {
                    binding.feedbackList.binding.refreshLayout.isRefreshing = true
                }
            } else {
                val feedbackList = binding.feedbackList
                val canLoadMore = viewModel.hasMore
                // page is viewModel.page minus one. When it is 1, for example when viewModel.page
                // is 2, the first page has just loaded and the list scrolls back to the top. The
                // scroll is posted to the view's message queue rather than run at once.
                val page = viewModel.page - 1
                val listBinding = feedbackList.binding
                if (page == 1) {
                    val manager = listBinding.recyclerView.layoutManager as LinearLayoutManager
                    listBinding.recyclerView.post { manager.scrollToPosition(0) }
                }
                listBinding.lavLoading.hide()
                listBinding.refreshLayout.isRefreshing = false
                // Paging stays enabled only while the view model reports more pages.
                feedbackList.canLoadMore = canLoadMore
            }
        }

        viewModel.loadError.observe(this) {
            // On error both indicators stop, and the list keeps whatever it already showed.
            binding.feedbackList.binding.lavLoading.hide()
            binding.feedbackList.binding.refreshLayout.isRefreshing = false
            showToast(getString(R.string.net_work_error))
        }
    }

    override fun initData() {
        viewModel.loadFeedbacks(true)
    }

    override fun initListener() {
        binding.addFeedbackTv.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                launch(launcher)
            }

        })
    }

    override fun initView() {
        binding.commonTitle.title = getString(R.string.feedback)
        binding.commonTitle.back = { finish() }
        // The empty view gets the same launcher, whose RESULT_OK callback reloads the list.
        binding.emptyView.launcher = launcher
        with(binding.feedbackList) {
            onRefresh = { viewModel.loadFeedbacks(true) }
            onLoadMore = { viewModel.loadFeedbacks(false) }
        }

    }
}
