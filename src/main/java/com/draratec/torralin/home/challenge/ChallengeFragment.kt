/*
 * Shows the daily challenge screen: a challenge list, the user's XP and level, and a level-up
 * view. initView seeds challengeData with four placeholder challenges. When the user is logged in,
 * onResume and a RESULT_OK from resultLauncher both reload the data through the view model. The
 * challengeData observer spreads each result over the list, the user header and the pride view.
 * Taps, XP events, flash card results and user changes go to small callable objects, each built
 * with this fragment and a case number.
 */
package com.draratec.torralin.home.challenge

import com.draratec.torralin.common.auth.DispatchingCallback
import com.draratec.torralin.home.account.edit.ProfileCallback
import com.draratec.torralin.home.account.invite.InviteActionHandler
import android.app.Activity
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.kts.launchWithLoadingOverlay
import com.draratec.torralin.common.network.model.ChallengeResult
import com.draratec.torralin.common.network.model.DailyChallenge
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.HomeViewModel
import com.draratec.torralin.home.databinding.FragmentChallengeBinding
import com.draratec.torralin.strings.R
import app.contract.DirectIntentContract
import density.DensityUtils
import app.ui2.unboxIntOrZero
import util.AppProvider

class ChallengeFragment : BaseViewModelFragment<FragmentChallengeBinding, ChallengeViewModel>() {
    /**
     * Scoped to the host activity, so this fragment shares the HomeViewModel instance with the
     * activity.
     */
    private val viewModelDelegate by activityViewModels<HomeViewModel>()

    override fun initData() {}

    override fun initView() {
        binding.titleBar.title = getString(R.string.challenge)
        applyBottomMargin()
        // setValue runs synchronously, so the list shows these four placeholder rows before any
        // fetch finishes.
        viewModel.challengeData.setValue(
            ChallengeResult(
                0L,
                0,
                0L,
                listOf(
                    DailyChallenge(0, 5, 1, -1),
                    DailyChallenge(0, 5, 2, -1),
                    DailyChallenge(0, 5, 3, -1),
                    DailyChallenge(0, 5, 4, -1)
                )
            )
        )
    }

    fun applyBottomMargin() {
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // HomeActivity.
        val horAct = hostActivity as HomeActivity
        val maxHeight = horAct.getBottomViewMaxHeight()
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // A reported maximum height that unboxes to zero falls back to 60dp. For example, 0
            // becomes 60dp in pixels, while 140 is used as is.
            bottomMargin = maxHeight.unboxIntOrZero().takeIf { it != 0 }
                ?: DensityUtils.dpToPx(AppProvider.getApp(), 60f)
        }
    }

    override fun initListener() {
        // Each tap on a challenge forwards its id and status to ProfileCallback case 2.
        binding.challengeList.click = { id, status -> ProfileCallback(this, 2)(id, status) }
        // A tap on level-up runs ClickAction case 0, which calls the view model's level-up under a
        // loading overlay.
        binding.prideView.levelUp = { ClickAction(this, 0)() }
    }

    override fun LifecycleOwner.initViewObserver() {
        // The server's challenges, XP and level; the level shows its level-up once the XP reaches the next level's.
        viewModel.challengeData.observe(this) {
            binding.challengeList.challenges = it.items
            binding.challengeUserView.expPair = it.exp to it.nextExp
            binding.challengeUserView.level = it.level
            // Level-up shows once exp is at least nextExp. For example, exp 120 against nextExp
            // 100 gives true.
            binding.prideView.setLevel(it.level, it.exp >= it.nextExp)
        }
        viewModel.expPair.observe(this) { InviteActionHandler(this@ChallengeFragment, 4)(it) }
        // Only the first and third values are used. A level-up with a null or non-positive level
        // is ignored.
        viewModel.levelUpEvent.observe(this) { (levelUp, _, level) ->
            if (levelUp && level != null && level > 0) {
                binding.prideView.setLevel(level, true)
            }
        }
        viewModel.flashCardData.observe(this) { DispatchingCallback(this@ChallengeFragment, 7)(it) }
        viewModelDelegate.tabIndex.observe(this) { }
        // UserObserver resets the screen when the user is logged out.
        UserManager.observeUser(this, UserObserver(this@ChallengeFragment))
    }

    override fun onResume() {
        super.onResume()
        val viewModel = viewModel
        // Logged-out users get no fetch and keep what UserObserver shows.
        if (UserManager.isLoggedIn()) {
            viewModel.launchWithLoadingOverlay {
                viewModel.fetchChallengeResult()
            }
        }
        // Each resume resets lastStageFeature to 0, whether or not a fetch runs.
        AppSettings.lastStageFeature = 0
    }

    /**
     * This is registered as a property initializer, so it runs during construction. That meets the
     * rule that registerForActivityResult is called before the fragment starts.
     */
    val resultLauncher = registerForActivityResult(DirectIntentContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val viewModel = viewModel
            // The empty onError discards failures, so challengeData keeps its previous value when
            // a fetch fails.
            viewModel.launchWithLoadingOverlay(
                loadingState = viewModel.loadingState,
                onError = { }
            ) {
                viewModel.fetchChallengeResult()
            }
        }
    }

    /** The exp dialog of a claimed challenge, one per screen (the merged InviteActionHandler shows it). */
    val lazyPermissions = lazy { com.draratec.torralin.home.challenge.dialog.ExpDialog() }
}
