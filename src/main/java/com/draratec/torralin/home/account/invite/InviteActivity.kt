/*
 * Runs the invite screen: it shows the user's invite code and reward figures, and lets the user
 * share a link, copy the code or refresh. initView sends users who are not logged in to the login
 * route and closes the screen. Otherwise it wires debounced click listeners and fills the code and
 * reward texts from InviteManager's cached values. Afterwards the view model's rewards LiveData
 * replaces the code text. rewardsState marks the end of a refresh: it stops the spinner and, when
 * true, re-reads the rewards.
 */
package com.draratec.torralin.home.account.invite

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LifecycleOwner
import appcontext.AppContextHolder
import app.livedata.SingleEventLiveData
import logging.AppLogger
import app.touch.DebouncedClickListener
import com.aleyn.router.LRouter
import com.aleyn.router.core.NavCallback
import com.blankj.utilcode.util.NetworkUtils
import com.aleyn.router.core.Navigator
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.stat.StatEvent
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.stat.StatTracker
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.home.databinding.ActivityInviteBinding
import com.draratec.torralin.manager.InviteManager
import com.draratec.torralin.strings.R

/**
 * Open so that subclasses can replace openShareRule, updateRewardInfo and bindLifecycleOwner while
 * reusing the rest of the wiring.
 */
open class InviteActivity :
    BaseViewModelActivity<ActivityInviteBinding, InviteViewModel>() {

    /**
     * Holds the refresh icon's endless spin from the refresh click that starts it until the
     * rewardsState observer cancels it. It is null until the first refresh.
     */
    var refreshAnimator: ObjectAnimator? = null


    override fun initView() {
        // With no logged-in user the screen opens login and finishes before any view is wired. The
        // empty NavCallback does nothing on arrival.
        if (!UserManager.isLoggedIn()) {
            LRouter.build("/quavaro/Login")
                .withString("source", "")
                .navigation(AppContextHolder.topActivity(), object : NavCallback {
                    override fun onArrival(navigator: Navigator) {

                    }

                })

            finish()
            return
        }
        // When the extra is absent, share clicks report StatSource.SETTING while page-show events
        // report an empty string.
        val source = intent.getStringExtra("source")
        binding.shareTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                val params = LinkedHashMap<String, String>()
                params["source"] = source ?: StatSource.SETTING.value
                StatTracker.logEvent("share_btn_click", params)
                StatTracker.reportAdjustEvent("share_btn_click", params, "ffruiw")
                showLoading()
                // A new SingleEventLiveData per click carries the link from shareDelayCoroutine to
                // the observer below, so each click waits on its own result.
                val shareLink = SingleEventLiveData<String?>()
                viewModel.launchOnLifecycle {
                    shareDelayCoroutine(shareLink, viewModel, "invite")
                }
                shareLink.observe(this@InviteActivity) { link ->
                    hideLoading()
                    // A null or empty link is reported as a network error. Otherwise a plain-text
                    // send intent carries the share text and the link on separate lines.
                    if (link.isNullOrEmpty()) {
                        showToast(AppContextHolder.context.getString(R.string.net_work_error), 0)
                    } else {
                        AppLogger.log("link = $link")
                        val intent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                        }
                        // Falls back to 30 when no rewards are loaded, so the share text is
                        // formatted with "30".
                        val perReward = InviteManager.rewardsResponse?.rewardPerInvite ?: 30L
                        getString(R.string.invite_share_content).format(perReward.toString()).let {
                            intent.putExtra(
                                Intent.EXTRA_TEXT,
                                "$it\n$link"
                            )
                        }
                        startActivity(intent)
                    }
                }
            }
        })
        binding.ruleIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                openShareRule()
            }
        })

        binding.copyLc.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                val code = binding.inviteCodeTv.text
                // An empty code leaves nothing to copy, so no toast and no stats are sent.
                if (code.isNullOrEmpty()) {
                    return
                }
                AppActions.copyToClipboard(
                    this@InviteActivity,
                    binding.inviteCodeTv.text.toString()
                )
                showToast(getString(R.string.common_copy_success), 0)
                val params = LinkedHashMap<String, String>()
                params["class"] = StatEvent.COPY_INVITE_CODE.value
                StatTracker.logEvent("share_page_click", params)
                StatTracker.reportAdjustEvent("share_page_click", params, "pk3xjy")
            }
        })

        binding.refreshIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Cancelling first stops an earlier spin before the new animator replaces the
                // reference. Because it repeats forever, only the rewardsState observer ends it.
                refreshAnimator?.cancel()
                refreshAnimator = ObjectAnimator.ofFloat(binding.refreshIv, "rotation", 0f, 359f)
                refreshAnimator?.apply {
                    duration = 1000L
                    interpolator = LinearInterpolator()
                    repeatCount = ObjectAnimator.INFINITE
                    start()
                }
                // The invite code is only requested again when none has been loaded yet
                val inviteCode = viewModel.rewards.value
                // A non-empty code already on screen skips this fetch; the reward sync below still
                // runs.
                if (inviteCode.isNullOrEmpty()) {
                    viewModel.launchOnLifecycle(error = { }) {
                        FetchInviteCodeCoroutine(viewModel, false)()
                    }
                }
                // When offline, null is sent so the observer only stops the spinner. When online,
                // syncReward's response gives true (non-null) to redraw the rewards or false to
                // just stop spinning.
                if (!NetworkUtils.isConnected()) {
                    showToast(AppContextHolder.context.getString(R.string.net_work_error), 0)
                    viewModel.rewardsState.sendValue(null)
                } else {
                    InviteManager.syncReward { response ->
                        viewModel.rewardsState.sendValue(response != null)
                    }
                }
                val params = LinkedHashMap<String, String>()
                params["class"] = StatEvent.REFRESH_TIMES.value
                StatTracker.logEvent("share_page_click", params)
                StatTracker.reportAdjustEvent("share_page_click", params, "pk3xjy")
            }
        })

        binding.backIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                finish()
            }
        })


        // Shows the cached code and rewards right away; the rewards observer overwrites the code
        // once the view model publishes one.
        binding.inviteCodeTv.text = InviteManager.myInviteCode
        updateRewardInfo()
        StatTracker.logEvent("share_page_show", mapOf("source" to (source ?: "")))
        StatTracker.reportAdjustEvent(
            "share_page_show",
            mapOf(
                "source" to (source ?: "")
            ),
            "olmye5"
        )
    }


    /**
     * Starts the rule screen through the app context; subclasses may open something else.
     */
    protected open fun openShareRule() {
        AppContextHolder.startActivity(ShareRuleActivity::class.java)
    }


    override fun initData() {

    }

    override fun LifecycleOwner.initViewObserver() {
        viewModel.rewards.observe(this) {
            binding.inviteCodeTv.text = it
        }
        // Any value, whether null, false or true, stops the spinner and resets the icon's
        // rotation. Only true reloads the reward texts.
        viewModel.rewardsState.observe(this) {
            refreshAnimator?.cancel()
            binding.refreshIv.rotation = 0f
            if (it == true) {
                updateRewardInfo()
            }
        }
        // Called last, so subclass observers are added after the built-in ones, with the same
        // owner.
        bindLifecycleOwner()
    }


    /**
     * Empty hook that subclasses override to add observers.
     */
    protected open fun LifecycleOwner.bindLifecycleOwner() {
    }

    /**
     * Each text is set only when its value is present, so a missing rewardsResponse leaves all
     * three texts as they were. The per-invite reward fills both the count text and the usage
     * sentence: 30 gives "30" and the format string filled with "30".
     */
    open fun updateRewardInfo() {
        InviteManager.rewardsResponse?.getRealRewarded()?.let { realRewarded ->
            binding.rewardTv.text = realRewarded.toString()
        }

        InviteManager.rewardsResponse?.rewardPerInvite?.let { perReward ->
            binding.inviteRewardTv.text = perReward.toString()
        }

        InviteManager.rewardsResponse?.rewardPerInvite?.let { perReward ->
            binding.getUsageTv.text = getString(R.string.invite_get_usage).format(perReward.toString())
        }
    }


}
