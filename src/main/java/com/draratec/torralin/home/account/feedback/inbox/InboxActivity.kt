/*
 * Shows the in-site message inbox in a chat-style list view and opens questionnaire rewards from
 * activity messages. Opening the screen clears the new-message dot and resets lastStageFeature.
 * The back button and system back both end in one finish callback. Once the list view reports it
 * has initialised, the view model restarts at page 1 and loads messages. FlashCardResultHandler
 * receives inboxMessages updates, each resume shows any pending reward, and onDestroy destroys the
 * list's web view.
 */
package com.draratec.torralin.home.account.feedback.inbox

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.activity.addCallback
import app.touch.DebouncedClickListener
import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.kts.launchWithOwner
import app.ui2.TextUtils2.base64Decode
import com.caldazo.chatview.entity.ChatListEventClick
import com.draratec.torralin.common.utils.RewardUtil
import com.draratec.torralin.home.databinding.ActivityMessageBinding
import com.draratec.torralin.flashcards.result.FlashCardResultHandler

class InboxActivity : BaseViewModelActivity<ActivityMessageBinding, InboxViewModel>() {

    class InboxNavCallback: NavCallback {
        override fun onArrival(navigator: Navigator) {

        }
    }

    override fun initData() {
        // These are cleared as soon as the screen opens, before any message loads, so the dot
        // stays hidden even if loading fails.
        AppSettings.showNewInSiteMessageDot = false
        AppSettings.lastStageFeature = 0
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    override fun initView() {
        binding.backIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Goes through the dispatcher, so the button and system back both reach the same
                // finish callback.
                this@InboxActivity.onBackPressedDispatcher.onBackPressed()
            }
        })

        binding.listView.loadWithParams(hashMapOf<String, Any>().apply {
            put("type", "chat")
            put("share", false)
            put("disableMenu", true)
            put("maxSelectCount", 10)
            put("heightRatio", -1)
        })
        // The first page is loaded once the page reports it is ready.
        binding.listView.doWithInitFinish(this) { viewModel.page = 1; viewModel.loadInboxMessage() }
    }

    override fun initListener() {
        // Scrolling to the top loads the next page of older messages.
        binding.listView.onScrollReachTop = { InboxInvokeAction(this, 0)() }
        binding.listView.onClickPreImage = { position, images -> InboxCallback(this, 0)(position, images) }
        // An empty handler is assigned, so this screen takes no action of its own on link clicks.
        binding.listView.linkClick = {
        }
        binding.listView.onMessageBodyClick = ::onMessageClick
    }

    override fun LifecycleOwner.initViewObserver() {
        viewModel.inboxMessages.observe(this, FlashCardResultHandler(this@InboxActivity, 2))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a reward left pending while another screen was on top is shown
        // when the user returns.
        launchWithOwner(viewModel.loadingState) {
            RewardUtil.showPendingReward()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy while the binding is still reachable, so the web view does
        // not outlive the activity.
        binding.listView.destroyWebView()
    }

    // Only activity messages (type 17) open something: their url, base64-encoded, names the questionnaire.
    private fun onMessageClick(event: ChatListEventClick) {
        // A null message also returns here, because its type compares as null rather than 17.
        if (event.message?.type != 17) return
        // A missing url falls back to an empty string before decoding. The jump is skipped
        // whenever the decoded result is empty.
        val url = (event.message?.inboxActivity?.url ?: "").base64Decode()
        if (url.isNotEmpty()) RewardUtil.jumpQuestionnaireReward(this, url)
    }
}
