/*
 * Runs one of several UI reactions, chosen by type, against a target object using the single
 * argument p1. Each case casts both p1 and target to the types it expects, so a mismatch throws
 * ClassCastException; cases 0 to 8 are explicit and every other type value falls to the duration
 * formatter. The result is always Unit, including the early returns.
 */
package ui.callbacks

import androidx.compose.runtime.MutableState
import androidx.core.view.isVisible

import com.draratec.torralin.common.R
import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.common.im.wrap.MessageWrap
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.FlashCardExerciseResult
import com.draratec.torralin.flashcards.list.FlashCardListActivity
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.ask.main.history.ChatHistoryDialog
import com.draratec.torralin.home.challenge.ChallengeViewModel
import com.draratec.torralin.home.hub.ap.ApHeartManager
import com.draratec.torralin.home.hub.ap.challenge.ApChallengeStartFragment
import com.draratec.torralin.home.hub.ap.challenge.ApChallengeViewModel
import com.draratec.torralin.home.hub.ap.unit.ApUnitMapActivity
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupListener
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupMessageListener
import com.draratec.torralin.strings.R as StringsR
import com.draratec.torralin.web.WebViewActivity

import listeners.ChatListenerBinding
import listeners.GroupListenerBinding

class UiActionHandler(val target: Any, val type: Int) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (type) {
            0->{
                // Sets the page title only while the view model holds no title of its own.
                p1 as String
                val activity = target as WebViewActivity
                if (activity.viewModel.title.isEmpty()) {
                    activity.binding.titleTv.text = p1
                }
            }
            1->{
                // true means edit mode: the edit button hides, the back icon becomes a close icon
                // and the card view gets edit and delete labels; false restores view and test
                // labels.
                p1 as Boolean
                val activity = target as FlashCardListActivity
                activity.binding.tvEditCards.isVisible = !p1
                activity.binding.backIv.setImageResource(if (p1) R.drawable.btn_close else R.drawable.btn_arrow_back)
                if (p1) {
                    activity.binding.cardView.toggleEditMode(
                        activity.getString(StringsR.string.nickname_edit),
                        activity.getString(StringsR.string.common_delete),
                        true
                    )
                } else {
                    activity.binding.cardView.toggleEditMode(
                        activity.getString(StringsR.string.flash_card_view),
                        activity.getString(StringsR.string.flash_card_test),
                        false
                    )
                }
            }
            2 -> {
                // The Boolean value is ignored; any call refreshes the view model.
                p1 as Boolean
                val fragment = target as AskFragment
                fragment.viewModel.refresh()
            }
            3 -> {
                // The error itself is not used; an empty list is sent as the prompt result.
                p1 as Throwable
                (target as AskViewModel).promptEvent.sendValue(listOf())
            }

            4-> {
                // true shows the select-all control and switches the header to the share title;
                // false hides it and restores the history title.
                p1 as Boolean
                val dialog = target as ChatHistoryDialog
                dialog.binding.tvSelectAll.isVisible = p1
                if (p1) {
                    dialog.binding.tvChatHistory.text = dialog.getString(StringsR.string.ask_share)
                } else {
                    dialog.binding.tvChatHistory.text = dialog.getString(StringsR.string.history_chat_history)
                }
            }
            5 -> {
                // On failure an empty result (0L and no entries) is sent so observers still
                // receive a value.
                p1 as Throwable
                (target as ChallengeViewModel).flashCardData.sendValue(
                    FlashCardExerciseResult(
                        0L,
                        mutableListOf()
                    )
                )
            }
            6 -> {
                p1 as Boolean
                // Only true acts: it swaps the normal group for the empty-heart view and sends
                // false to boolState.
                if (!p1) {
                    return Unit
                }

                val fragment = target as ApChallengeStartFragment
                fragment.binding.groupNormal.isVisible = false
                fragment.binding.heartEmptyView.isVisible = true
                (fragment.viewModel as ApChallengeViewModel).boolState.sendValue(false)
            }
            7 -> {
                // true shows -1 hearts on the banner and stops the countdown; false asks the
                // manager to refresh hearts.
                p1 as Boolean
                if (p1) {
                    (target as ApUnitMapActivity).binding.topBanner.setHeartNum(-1)
                    ApHeartManager.stopCountdown()
                } else {
                    ApHeartManager.refreshHeart()
                }
            }
            8 ->{
                p1 as List<MessageWrap>
                val activity = target as StudyGroupChatActivity
                // getAndSet(true) lets only the first call on this activity register the
                // listeners, since the guard is never reset here; later calls skip straight to the
                // messages.
                if (!activity.processingGuard.getAndSet(true)) {
                    // Register the IM listeners once, bound to the activity lifecycle
                    val messageHub = ImChatHelper.lazyMessageHub.value
                    activity.lifecycle.addObserver(
                        ChatListenerBinding(messageHub, StudyGroupMessageListener(activity), activity)
                    )
                    val groupHub = ImChatHelper.lazyGroupHub.value
                    activity.lifecycle.addObserver(
                        GroupListenerBinding(groupHub, StudyGroupListener(activity), activity)
                    )
                }
                // An empty page still registers listeners on a first call, but adds nothing and
                // keeps lastClientMsgId.
                if (p1.isEmpty()) return Unit

                // Wraps that convert to no messages are dropped, the rest are flattened into one
                // list, and each message is marked done.
                val messages =
                    p1.mapNotNull { it.convertToH5Message().onEach { it.setDone(true) }.takeIf { it.isNotEmpty() } }
                        .flatten().toMutableList().onEach { it.setDone(true) }
                // Messages go in at index 0, and auto-scroll happens only while no earlier client
                // message id is recorded.
                activity.binding.chatView.addMessages(
                    messages,
                    index = 0,
                    autoScroll = activity.lastClientMsgId.isNullOrEmpty()
                )
                activity.setPendingInviteMessage(p1, false)
                // p1 is non-empty here, so last() cannot throw; its id is kept for the next page's
                // scroll decision.
                activity.lastClientMsgId = p1.last().getClientMsgId()
            }
            else -> {
                p1 as Long
                // p1 is in milliseconds and divisions truncate: 5400000 gives "1h30", 3660000
                // gives "1h1", 150000 gives "2min" and 45999 gives "45s".
                val duration = if (p1 >= 3600000) "${(p1/(1000*60*60)) }h${p1%(1000*60*60) / (1000 * 60)}"
                else if (p1 >= 60000) "${p1 / (1000 * 60) }min"
                else "${p1 /1000 }s"
                (target as MutableState<String>).value = duration
            }
        }
        return Unit
    }
}

// The views' and messages' members in the form the cases call them.
private fun com.draratec.torralin.common.views.game.GameProcessTopBanner.setHeartNum(num: Int) { heartNum = num }
/**
 * Sets isDone so case 8 can mark each converted message.
 */
private fun com.caldazo.chatview.entity.ChatListMessage.setDone(done: Boolean) { isDone = done }
