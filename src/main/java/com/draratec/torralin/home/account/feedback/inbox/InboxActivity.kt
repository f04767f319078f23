package com.draratec.torralin.home.account.feedback.inbox

import android.view.View
import androidx.lifecycle.LifecycleOwner
import backpress.addBackPressedCallback
import app.touch.DebouncedClickListener
import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.utils.RewardUtil
import com.draratec.torralin.home.databinding.ActivityMessageBinding

class InboxActivity : BaseViewModelActivity<ActivityMessageBinding, InboxViewModel>() {

    class InboxNavCallback: NavCallback {
        override fun onArrival(navigator: Navigator) {

        }
    }

    override fun initData() {
        // Opening the inbox clears the new-message dot and resets lastStageFeature to 0.
        AppSettings.showNewInSiteMessageDot = false
        AppSettings.lastStageFeature = 0
        // This callback finishes the screen on back press.
        onBackPressedDispatcher.addBackPressedCallback {
            finish()
        }
    }

    override fun initView() {
        binding.backIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Routed through the dispatcher so the callback registered in initData handles the
                // back icon too.
                this@InboxActivity.onBackPressedDispatcher.onBackPressed()
            }
        })

        // Config is applied before bind, and selection is capped at 10.
        binding.listView.applyConfig(hashMapOf<String, Any>().apply {
            put("type", "chat")
            put("share", false)
            put("disableMenu", true)
            put("maxSelectCount", 10)
            put("heightRatio", -1)
        })
        binding.listView.bind(this) {
        }
    }

    override fun initListener() {
        binding.listView.setOnScrollReachTop {
        }
        binding.listView.setOnClickPreImage {
        }
        binding.listView.setLinkClick {
        }
        binding.listView.setOnMessageBodyClick {
        }
    }

    override fun LifecycleOwner.initViewObserver() {
        viewModel.inboxMessages.observe(this) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a pending reward can show after returning here.
        launchWithOwner(this, viewModel.loadingState, doOnStart = {
            RewardUtil.showPendingReward()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding must still be usable after super.onDestroy.
        binding.listView.release()
    }
}
