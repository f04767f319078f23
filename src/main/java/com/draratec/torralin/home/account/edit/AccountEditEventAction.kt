/*
 * Performs one of seven UI actions chosen by caseIndex, casting target to the type each branch
 * expects: the profile gender picker, closing the feedback list, tying the agent tabs to their
 * pager, picking an image on the ask screen, ending a study group meeting for everyone, showing a
 * rewarded ad, and completing an AP challenge round. Case 4 is the action called by the meeting
 * owner dialog in AccountEditAction. Case 2 returns the new TabLayoutMediator and every other
 * branch returns Unit.
 */
package com.draratec.torralin.home.account.edit

import androidx.activity.result.PickVisualMediaRequest
import com.draratec.torralin.common.kts.showToast
import app.tabs.AgentTabStrategy
import com.draratec.torralin.common.views.dialog.OptionsDialog
import util.StringResolver
import com.draratec.torralin.common.base.LoadingToastHost
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.account.feedback.list.FeedbackListActivity
import com.draratec.torralin.home.ask.agent.pager.AgentPagerFragment
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.ask.main.ChatMessageParser
import com.draratec.torralin.home.hub.ap.challenge.setApChallengeCompleteCoroutine
import com.draratec.torralin.home.hub.ap.challenge.clear.ApChallengeClearActivity
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.strings.R
import com.google.android.material.tabs.TabLayoutMediator

/** Runs one of several UI actions on [target], chosen by [caseIndex]. */
class AccountEditEventAction(
  val target: Any,
  val caseIndex: Int,
) : () -> Any? {
  override operator fun invoke(): Any? {
    return when (this.caseIndex) {
      0 -> {
        val editProfileActivity = this.target as EditProfileActivity
        val genderOptions = ChatMessageParser.genderOptions.value
        val genderOptions2 = ChatMessageParser.genderOptions.value
        // The gender LiveData must already hold a list, because a null value makes the cast throw;
        // indexOf gives -1 when the field's current text is not among the options.
        val selectedIndex = (genderOptions2 as List<Any?>).indexOf(editProfileActivity.binding.editGender.text)
        OptionsDialog.showOptionsDialog(editProfileActivity,
            genderOptions as List<String>, selectedIndex, ProfileGenderObserver(editProfileActivity, 0))
        Unit
      }
      1 -> {
        (this.target as FeedbackListActivity).finish()
        Unit
      }
      2 -> {
        val agentPagerFragment = (this.target as AgentPagerFragment)
        // The mediator is returned to the caller unattached, and TabLayoutMediator links the tabs
        // to the pager only once attach() is called.
        TabLayoutMediator(agentPagerFragment.binding.tabLayout,
            agentPagerFragment.binding.viewPager, AgentTabStrategy(agentPagerFragment))
      }
      3 -> {
        val askFragment = (this.target as AskFragment)
        // While an answer is still being generated, the picker is not opened and a toast explains
        // why.
        if (askFragment.viewModel.sendState.value == AskViewModel.SendState.SENDING) {
          askFragment.showToast(StringResolver.getString(R.string.ask_generating_not_complete, null),
              0)
        } else {
          runCatching {
            // Any exception from launching the media picker is caught and dropped, so the tap then
            // does nothing.
            askFragment.permissionLauncher.launch(PickVisualMediaRequest())
          }
        }
        Unit
      }
      4 -> {
        (this.target as StudyGroupChatActivity).viewModel.sendMessage(LiveKitManager.getRoomId(), true)
        Unit
      }
      5 -> {
        val earnRewardFragment = target as EarnRewardFragment
        AnalyticsReporter.logEvent("watch_ad_click")
        AnalyticsReporter.reportAdjustEvent("watch_ad_click",
            emptyMap(), "r3xtki")
        // The loading view shown here is hidden by the listener below, in both its reward and
        // no-reward branches.
        earnRewardFragment.showLoading()
        val earnViewModel = earnRewardFragment.viewModel
        val requireActivity = earnRewardFragment.requireActivity()
        val listener = { title: String, taskRewardMills: Int ->
          // The ad's reward: a positive one adds to the refresh time and fires the reward event; else the title is shown.
          earnRewardFragment.hideLoading()
          if (taskRewardMills > 0) {
            // A null refresh time counts as 0; for example, 30000 plus a reward of 5000 becomes
            // 35000.
            earnViewModel.taskRefreshTimeLive.value = (earnViewModel.taskRefreshTimeLive.value ?: 0L) + taskRewardMills
            earnViewModel.rewardEvent.value = taskRewardMills
          } else {
            earnRewardFragment.showToast(title, 0)
          }
        }
        earnViewModel.showRewardAd(requireActivity, listener, false)
        Unit
      }
      else -> {
        val apChallengeClearActivity = (this.target as ApChallengeClearActivity)
        val viewModel = apChallengeClearActivity.viewModel
        val challengeId = apChallengeClearActivity.challengeId
        // Errors show the network error toast, progress is tracked through the view model's
        // loadingState, and the block marks the challenge with this activity's challengeId as
        // complete.
        viewModel.launchOnLifecycle({ showToast(StringResolver.getString(R.string.net_work_error, null)) }, viewModel.loadingState,
            false) { viewModel.setApChallengeCompleteCoroutine(challengeId) }
        // The round finish click is logged right after launchOnLifecycle returns, whatever the
        // request's outcome.
        AnalyticsReporter.logEvent(4, "class", "2", "ap_challenge_roundfinish_click")
        Unit
      }
    }
  }
}
