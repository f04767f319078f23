/*
 * Shows the screen that starts an AP challenge and switches between the normal start content and
 * the empty-hearts view. A debounced tap on the start button calls startApChallengeCoroutine
 * through the shared activity view model, and a failure there sets boolState to true. Four
 * observers decide what is visible: ApHeartManager star data, boolState, the star count and the
 * login state. Only handleApChallengeState hides the normal group, and updateContentVisibility is
 * the one path that shows it again.
 */
package com.draratec.torralin.home.hub.ap.challenge

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.core.view.isVisible
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.binding.BaseBindingFragment
import com.draratec.torralin.common.kts.launchAction
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.databinding.FragmentApChallengeStartBinding
import com.draratec.torralin.home.hub.ap.ApHeartManager
import com.draratec.torralin.strings.R

class ApChallengeStartFragment : BaseBindingFragment<FragmentApChallengeStartBinding>() {

    /**
     * The view model is scoped to the activity, so it holds the same boolState and loading state
     * as the activity's other screens.
     */
    internal val viewModel: ApChallengeViewModel by activityViewModels()

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.apply {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            ivStart.setOnClickListener(object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    // A failed start sets boolState to true, and handleApChallengeState answers
                    // that by swapping in the empty-hearts view.
                    viewModel.launchAction(
                        loadingState = viewModel.loadingContentState,
                        onError = { viewModel.boolState.sendValue(true) }
                    ) {
                        viewModel.startApChallengeCoroutine(0L)
                    }
                    // This event is logged on every debounced tap, whether or not the start later
                    // succeeds.
                    AnalyticsReporter.logEvent("ap_challenge_start")
                }
            })

            // The empty-hearts view's click callback is set to a no-op here.
            heartEmptyView.heartEmptyClick = {}

            // The label is the localized start text with ❤️-1 appended after it.
            ivStart.text = "${getString(R.string.ap_challenge_start)} ❤️-1"
        }
    }

    /**
     * This undoes handleApChallengeState: it shows the normal group and hides the empty-hearts
     * view.
     */
    fun updateContentVisibility() {
        binding.apply {
            groupNormal.setVisible()
            heartEmptyView.setGone()
        }
    }

    override fun initData() = Unit

    override fun LifecycleOwner.initViewObserver() {
        ApHeartManager.starData.observe(this) { handleStarDataUpdate(ApHeartManager.ChallengeState.of(it)) }
        viewModel.boolState.observe(this, Observer(::handleApChallengeState))
        ApHeartManager.starCount.observe(this, Observer(::handleStarCountUpdate))
        // Any non-null login state, true or false, restores the normal content.
        UserManager.loginStateLiveData.observe(this, Observer(::handleLoginState))
    }

    private fun handleLoginState(isLogin: Boolean?) {
        isLogin ?: return
        updateContentVisibility()
    }

    private fun handleStarCountUpdate(starCount: Int?) {
        starCount ?: return
        // A count of zero or below leaves the current visibility as it is.
        if (starCount > 0) {
            updateContentVisibility()
        }
    }

    private fun handleStarDataUpdate(state: ApHeartManager.ChallengeState?) {
        state ?: return
        if (!state.isReady) {
            // When the state is not ready, the empty-hearts view is shown only while intervalTime
            // is positive, and the start button stays visible either way.
            binding.heartEmptyView.isVisible = state.intervalTime > 0

            binding.ivStart.setVisible()

            return
        }
        updateContentVisibility()
    }

    // Starting a challenge failed: show the empty-hearts view instead of the start content.
    private fun handleApChallengeState(isHeartEmpty: Boolean?) {
        if (isHeartEmpty != true) return
        binding.apply {
            groupNormal.setGone()
            heartEmptyView.setVisible()
        }
    }
}
