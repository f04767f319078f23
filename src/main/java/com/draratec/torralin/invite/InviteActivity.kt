/*
 * Drives the invite screen for a logged-in user: invite code, reward figures, share, copy, refresh
 * and rules. A logged-out user has the session cleared and is sent to login instead. Clicks start
 * view-model requests whose results are sent into statusData or rewardsData. The observers in
 * initViewObserver then redraw from InviteCodeManager's cached values and stop the refresh spin.
 * rotationAnimator is the state shared between the refresh click and the rewards observer.
 */
package com.draratec.torralin.invite

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LifecycleOwner
import appcontext.AppContextHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.draratec.torralin.common.auth.UserSession
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.launchRequest
import com.draratec.torralin.common.kts.shortToast
import com.draratec.torralin.common.stat.Analytics
import com.draratec.torralin.common.stat.ShareStatEvent
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.utils.setViewClick
import com.draratec.torralin.home.databinding.ActivityInviteBinding
import com.draratec.torralin.manager.InviteCodeManager
import com.draratec.torralin.strings.R
import livedata.ResultLiveData
import network.NetworkStatus

@Route(path = "/quavaro/Invite")
class InviteActivity : BaseViewModelActivity<ActivityInviteBinding, InviteViewModel>() {


    /**
     * Null until the first refresh click, and cancelled but never cleared afterwards. Once refresh
     * has been pressed, every later non-null rewards update therefore shows the refreshed toast.
     */
    private var rotationAnimator: ObjectAnimator? = null

    override fun initData() {
    }

    override fun initView() {
        if (UserSession.isLoggedIn()) {
            val source = intent.getStringExtra("source")
            binding.shareTv.setViewClick {
                // Without a "source" extra, the event is labelled with the settings source.
                Analytics.logEvent("share_btn_click", linkedMapOf("source" to (source?:StatSource.SETTING.label())))
                showLoading(null)
                // Each click builds a fresh holder and observer bound to this activity, so the
                // chooser opens from the result of that click's request.
                val shareResult = ResultLiveData<String?>()
                viewModel.launchRequest(false, null) {
                    shareResult.postValue(viewModel.getShareText("invite"))
                }
                shareResult.observe(this@InviteActivity) { shareText ->
                    hideLoading()
                    // Null or empty share text only hides the loading indicator and opens no
                    // chooser.
                    if (!shareText.isNullOrEmpty()) {
                        startActivity(
                            Intent.createChooser(
                                Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText),
                                null
                            )
                        )
                    }
                }
            }

            binding.ruleIv.setViewClick(OpenShareRuleAction)

            binding.copyLc.setViewClick {
                // With no code shown yet, the click returns here, with no copy, toast or event.
                val text = binding.inviteCodeTv.text?.toString()?.takeIf { it.isNotEmpty() } ?: return@setViewClick
                try {
                    val clipboard =
                        this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                showToast(getString(R.string.common_copy_success))
                Analytics.logEvent("share_page_click", linkedMapOf("class" to ShareStatEvent.COPY_INVITE_CODE.label()))
            }

            binding.refreshIv.setViewClick {
                // The previous spin is cancelled before a new one is made, so repeated clicks
                // never run two animators on the same view.
                rotationAnimator?.cancel()
                rotationAnimator =
                    ObjectAnimator.ofFloat(binding.refreshIv, "rotation", 0f, 359f).apply {
                        duration = 1000
                        interpolator = LinearInterpolator()
                        // It spins until the rewards observer cancels it, which happens on both
                        // the online and the offline path below.
                        repeatCount = ValueAnimator.INFINITE
                    }
                rotationAnimator?.start()
                // Request the invite code first when none is known yet
                val code = viewModel.statusData.value
                if (code.isNullOrEmpty()) {
                    viewModel.launchRequest(false, { }) {
                        viewModel.send(viewModel.statusData, InviteCodeManager.requestInviteCode())
                    }
                }
                if (!NetworkStatus.isAvailable()) {
                    shortToast(AppContextHolder.get().getString(R.string.net_work_error))
                    // Sending null stops the spin through the observer without the refreshed
                    // toast, because that toast needs a non-null value.
                    viewModel.send(viewModel.rewardsData, null)
                } else {
                    InviteCodeManager.requestRewards { rewards -> viewModel.send(viewModel.rewardsData, rewards) }
                }
                Analytics.logEvent("share_page_click", linkedMapOf("class" to ShareStatEvent.REFRESH_TIMES.label()))
            }

            binding.backIv.setViewClick { finish() }

            // The code and rewards are drawn from cached values first, and the requests above
            // redraw them later.
            binding.inviteCodeTv.text = InviteCodeManager.displayCode()

            refreshRewards()

            Analytics.logEvent("share_page_show", mapOf())

        } else {
            UserSession.clearSession()
            // Login is opened with an empty source string.
            ARouter.getInstance().build("/quavaro/Login").withString("source", "").navigation()
            finish()
        }
    }

    override fun initViewObserver(owner: LifecycleOwner) {
        // The emitted value is ignored, and the text is reread from InviteCodeManager.
        viewModel.statusData.observe(owner){
            binding.inviteCodeTv.text = InviteCodeManager.displayCode()
        }
        viewModel.rewardsData.observe(owner){
            if(rotationAnimator != null && it != null){
                showToast(getString(R.string.invite_refreshed))
            }
            rotationAnimator?.cancel()
            // Cancelling leaves the icon at whatever angle it reached, so the rotation is reset to
            // upright.
            binding.refreshIv.clearAnimation()
            binding.refreshIv.rotation = 0f
            refreshRewards()
        }
    }


    /**
     * Each field is read from InviteCodeManager.getRewards() at call time, and a null rewards
     * object or field leaves that text view unchanged. rewardPerInvite is shown through toLong,
     * once as a plain number and once inserted into invite_get_usage.
     */
    fun refreshRewards(){
        InviteCodeManager.getRewards()?.rewarded?.let { binding.rewardTv.text = it.toString() }
        InviteCodeManager.getRewards()?.rewardPerInvite?.let { it.toLong().also { binding.inviteRewardTv.text = it.toString() } }
        InviteCodeManager.getRewards()?.rewardPerInvite?.let { it.toLong().also {
            binding.getUsageTv.text =  String.format(getString(R.string.invite_get_usage),it.toString())
        } }
    }

}
