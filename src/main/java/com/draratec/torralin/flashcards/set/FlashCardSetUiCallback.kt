/*
 * Dispatches one-argument callbacks, where an integer kind picks both the receiver's expected type
 * and how the argument p1 is cast. Kinds run from opening the card editor for a tapped history
 * entry, through paging back, scrolling to a rank, deleting history, animating a leaderboard,
 * muting a chat title and mapping error codes to prompts, to a default branch that shows a network
 * error and clears the welcome loading flag. Casts happen inside each branch, so a wrong receiver
 * or argument fails with ClassCastException only when invoked.
 */
package com.draratec.torralin.flashcards.set

import appcontext.AppContextHolder
import app.model.ApRankAnimeData
import ext.orZero
import appcontext.AppContextHolder as TopActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.account.edit.EditProfileActivity
import com.draratec.torralin.home.account.feedback.inbox.InboxViewModel
import com.draratec.torralin.home.account.invite.InviteActionHandler
import com.draratec.torralin.home.account.pack.SuperAiPackDialogs
import com.draratec.torralin.home.account.rank.page.EventRankPageFragment
import com.draratec.torralin.home.ask.history.DeleteDialog
import com.draratec.torralin.home.ask.history.DeleteSelectedAction
import com.draratec.torralin.home.ask.history.HistoryItemFragment
import com.draratec.torralin.home.hub.ap.board.dialog.ApLeaderBoardAnimateDialog
import com.draratec.torralin.home.hub.ap.board.page.ApBoardPageFragment
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.tutor.MathTutorActivity
import com.draratec.torralin.home.orc.OcrFragment
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.splash.welcome.WelcomeViewModel
import com.draratec.torralin.strings.R
import com.caldazo.fcard.history.entity.FCardHistoryEventEntity

/** One-argument callback; [kind] selects which screen action runs on [receiver]. */
class FlashCardSetUiCallback(private val receiver: Any, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val entity = p1 as FCardHistoryEventEntity
                val activity = receiver as FlashCardSetActivity
                val setId = activity.viewModel.setId
                // A null item or id becomes 0 through orZero before narrowing to Int for the
                // route.
                val cardId = entity.item?.id.orZero().toInt()
                LRouter.build("/quavaro/EditFlashCard")
                    .withInt("extra_setId", setId)
                    .withInt("extra_cardId", cardId)
                    .withActivityLaunch(activity.launcher)
                    .navigation(TopActivity.get())
            }
            1 -> (receiver as HomeActivity).viewModel.refreshSignal.sendValue(true)
            2 -> (receiver as EditProfileActivity).onInputChanged()
            3 -> {
                val model = receiver as InboxViewModel
                // Step back to the previous page, never below the first one
                val page = model.page - 1
                // Example: page 3 becomes 2, while page 1 would become 0 and is clamped back to 1.
                model.page = if (page >= 1) page else 1
            }
            4 -> {
                // Generic types are erased, so this cast checks only that p1 is a Pair; a wrong
                // element type fails later where first or second is used.
                val pair = p1 as Pair<Int, Int>
                val fragment = receiver as EventRankPageFragment
                // Scrolls only when the pair's first matches the shown page and its second lies
                // within 0 to itemCount; e.g. pair (2, 5) on page 2 with 10 items scrolls to
                // position 4.
                if (fragment.viewModel.pageIndex == pair.first
                    && fragment.adapter.itemCount >= pair.second && pair.second >= 0
                ) {
                    val manager = fragment.binding.rvContent.layoutManager as LinearLayoutManager
                    val rvContent = fragment.binding.rvContent
                    manager.smoothScrollToPosition(rvContent, null, pair.second - 1)
                }
            }
            5 -> {
                val dialog = p1 as DeleteDialog
                val fragment = receiver as HistoryItemFragment
                // The loading dialog is shown before deletion starts; failures are handed to
                // InviteActionHandler kind 2.
                fragment.loadingDialog.show()
                fragment.launchWithOwner(
                    error = { InviteActionHandler(fragment, 2)(it) },
                    block = { DeleteSelectedAction(fragment, dialog)() }
                )
            }
            6 -> {
                val data = p1 as ApRankAnimeData?
                if (data != null) {
                    val fragment = receiver as ApBoardPageFragment
                    if (!data.items.isEmpty()) {
                        val context = fragment.requireContext()
                        ApLeaderBoardAnimateDialog(context, data).show()
                    }
                    // rankDiff is reset to null for any non-null data, whether or not the dialog
                    // was shown; null data leaves it untouched.
                    fragment.viewModel.rankDiff.value = null
                }
            }
            // A null argument counts as not muted.
            7 -> (receiver as StudyGroupChatActivity).binding.titleView.muted = p1 as Boolean? == true
            8 -> {
                val code = p1 as Int?
                val activity = receiver as MathTutorActivity
                // Map the server's error code to the matching prompt
                when (code) {
                    // This code refreshes user info before showing the ready dialog; unlisted or
                    // null codes fall through to the network error toast.
                    1046 -> {
                        UserManager.refreshUserInfo()
                        val dialog = activity.superAIReadyDialog
                        dialog.show(activity.supportFragmentManager, dialog.dialogTag)
                    }
                    1047 -> SuperAiPackDialogs.show(activity.requireActivity)
                    1041 -> activity.showToast(activity.getString(R.string.ask_gpt_comminity_norms), 0)
                    1040 -> activity.showToast(activity.getString(R.string.ask_gpt_empty_error), 0)
                    1016 -> activity.showToast(activity.getString(R.string.ask_gpt_rate_limit), 0)
                    else -> activity.showToast(activity.getString(R.string.net_work_error), 0)
                }
            }
            9 -> {
                val state = p1 as Int?
                if (state != null && state == 0) {
                    (receiver as OcrFragment).startScan()
                }
            }
            10 -> (receiver as EarnRewardFragment).refreshQuota()
            else -> {
                // Every kind not matched above, including negative values, ends here.
                ToastUtils.show(AppContextHolder.getApp().getString(R.string.net_work_error))
                val model = receiver as WelcomeViewModel
                model.loading.sendValue(false)
            }
        }
    }
}
