/*
 * Dispatches a result or event to one of eight handlers chosen by kind, using the same
 * cast-and-act shape as ActivityCallback: target is cast to the screen or view model the branch
 * serves, and p1 to its payload. The branches push data into web views through
 * evaluateJsWhenReady, toggle views, show a long-tap dialog or toasts, drive the ApHeartManager
 * countdown and append a chat message. Several branches return early, but every path returns Unit,
 * and any kind outside 0 to 7 falls into the last branch.
 */
package ui.callbacks

import android.view.View
import android.widget.Toast
import app.actions.ChatEventAction
import app.ui2.TextUtils2
import callback.DismissCallback
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.views.dialog.LongTapMessageDialog
import com.draratec.torralin.flashcards.list.FlashCardListActivity
import com.draratec.torralin.home.account.subscribe.UpgradeActivity
import com.draratec.torralin.home.ask.main.AskEventHandler
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.ask.main.QuoteMessageAction
import com.draratec.torralin.home.hub.ap.ApHeartManager
import com.draratec.torralin.home.hub.ap.challenge.ApChallengeStartFragment
import com.draratec.torralin.home.hub.ap.unit.ApUnitMapActivity
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.strings.R
import com.draratec.torralin.web.WebViewActivity
import com.caldazo.base.JsonCodec
import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.fcard.list.entity.FCardListEntity
import com.caldazo.learning.entity.DeepGoogleEntity
import util.StringResolver
import util.ThreadLocalStore
import kotlin.collections.u_2
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.d_2

@Suppress("UNCHECKED_CAST")
class ViewStateCallback(val target: Any, val kind: Int) : DismissCallback {
    override fun invoke(p1: Any?): Any? {
        val t = target
        when (kind) {
            0 -> {
                // WebViewActivity: show or hide the progress bar
                val v = p1 as Boolean
                val progressIndicator = (t as WebViewActivity).binding.progressIndicator
                progressIndicator.visibility = if (v) View.VISIBLE else View.GONE
            }
            1 -> {
                // FlashCardListActivity: hand the loaded sets to the web list
                val list = p1 as List<com.draratec.torralin.common.network.model.FlashSets>
                // Each set becomes a list entity holding its id, the terms of its cards, its
                // creation date formatted as yyyy/MM/dd, its title, and the negated isEditDisable
                // flag in two places.
                val formatted = list.map {
                    FCardListEntity(
                        it.id,
                        it.cards.map { card -> card.term },
                        ThreadLocalStore.formatDate(it.createdAt, "yyyy/MM/dd"),
                        it.title,
                        !it.isEditDisable,
                        !it.isEditDisable,
                    )
                }
                val activity = t as FlashCardListActivity
                // Page 1 is a refresh: it also shows the empty view when no sets came back and
                // calls finishRefresh. Any later page appends through finishLoadSuccess, and both
                // pass viewModel.isLoading as the second script argument.
                if (activity.viewModel.pageIndex == 1) {
                    activity.binding.clEmpty.visibility = if (formatted.isEmpty()) View.VISIBLE else View.GONE
                    val cardView = activity.binding.cardView
                    val isMore = activity.viewModel.isLoading
                    formatted.forEach { it.formatData() }
                    val json = JsonCodec.toJson(formatted)
                    cardView.evaluateJsWhenReady("window.fcardlist.finishRefresh('$json',$isMore);", null)
                } else {
                    val cardView = activity.binding.cardView
                    val loadMore = activity.viewModel.isLoading
                    formatted.forEach { it.formatData() }
                    val json = JsonCodec.toJson(formatted)
                    cardView.evaluateJsWhenReady("window.fcardlist.finishLoadSuccess('$json',$loadMore);", null)
                }
            }
            2 -> {
                // UpgradeActivity: publish a failed pay result
                val error = p1 as Throwable
                val vm = (t as UpgradeActivity).viewModel
                vm.isPayInProgress = true
                // The event carries false together with the error, so observers receive both the
                // failed flag and its cause.
                vm.payResultEvent.k(Pair(false, error))
            }
            3 -> {
                // AskFragment: long tap on a chat message
                val event = p1 as ChatListEventClick
                val f = t as AskFragment
                // No dialog opens while a message is still sending, and none opens for an event
                // without a message; both cases return Unit at once.
                if (f.viewModel.sendState.value == AskViewModel.SendState.SENDING) return Unit
                val message = event.message ?: return Unit
                val ctx = f.requireContext()
                // The three actions are bound to this fragment and to the event or its message,
                // and the dialog receives them in dispatch, quote, save order.
                val onDispatch = AskEventHandler(0, f, event)
                val onSave = ChatEventAction(1, f, event)
                val onQuote = QuoteMessageAction(f, message)
                LongTapMessageDialog(ctx, message, onDispatch, onQuote, onSave).show()
            }
            4 -> {
                // AskViewModel: request failed
                (t as AskViewModel).isLoading.sendValue(false)
                ToastUtils.showToast(StringResolver.resolve(R.string.net_work_error, null))
            }
            5 -> {
                // ApChallengeStartFragment: heart state result
                val refreshed = p1 as Boolean
                val frag = t as ApChallengeStartFragment
                // True stops the countdown and recomputes what the fragment shows, while false
                // asks ApHeartManager for a fresh heart state instead.
                if (refreshed) {
                    ApHeartManager.stopCountdown()
                    frag.updateContentVisibility()
                } else {
                    ApHeartManager.refreshHeart()
                }
            }
            6 -> {
                // ApUnitMapActivity: heart count and remaining time
                val pair = p1 as Pair<Int, Long>
                val usageCount = pair.first
                val leftMs = pair.second
                // A negative remaining time drops the whole update, so for (3, -1) nothing on
                // screen or in the countdown changes.
                if (leftMs < 0) return Unit
                val activity = t as ApUnitMapActivity
                // VIP users get -1 as both the banner heart count and starCount, and no countdown
                // runs. Otherwise, for (2, 60000), the banner and starCount show 2 and a 60000 ms
                // countdown starts.
                if (UserInfoUtils.isCurrentUserVip()) {
                    activity.binding.topBanner.setHeartNum(-1)
                    // The safe call with apply leaves everything unchanged when unitsResult has no
                    // value yet.
                    activity.viewModel.unitsResult.value?.apply { starCount = -1 }
                    ApHeartManager.stopCountdown()
                } else {
                    activity.binding.topBanner.setHeartNum(usageCount)
                    activity.viewModel.unitsResult.value?.apply { starCount = usageCount }
                    ApHeartManager.startCountdown(leftMs)
                }
                // The detail banner gets the raw usage count even for VIP users, and it is skipped
                // when heartBannerView is null.
                activity.heartBannerView?.setUsage(usageCount)
                activity.heartBannerView?.setUsage(usageCount)
            }
            7 -> {
                // StudyGroupChatActivity: web search results
                val list = p1 as List<DeepGoogleEntity>
                val activity = t as StudyGroupChatActivity
                // Loading is hidden before the empty check so that it clears on both outcomes; an
                // empty list only shows a short network-error toast.
                activity.hideLoading()
                if (list.isEmpty()) {
                    activity.showToast(activity.getString(R.string.net_work_error), Toast.LENGTH_SHORT)
                    return Unit
                }
                // Encode the fields of a copy of each result before showing it in the chat view
                val encoded = list.map { item ->
                    item.copy(
                        title = TextUtils2.base64Encode(item.title),
                        desc = TextUtils2.base64Encode(item.desc),
                        time = TextUtils2.base64Encode(item.time),
                        image = TextUtils2.base64Encode(item.image),
                        videoUrl = TextUtils2.base64Encode(item.videoUrl),
                        url = TextUtils2.base64Encode(item.url),
                    )
                }
                // The encoded list travels inside one complete message of type 12, which is added
                // once to the chat view.
                val message = ChatListMessage(type = 12, isComplete = true, webSearchResult = encoded)
                activity.binding.chatView.addMessage(message)
            }
            else -> {
                // Passes a JSON element on to the serializer's writer
                val node = p1 as JsonElement
                val c = t as d_2
                c.X(u_2.M(c.a), node)
            }
        }
        // The early returns in branches 3, 6 and 7 also return Unit, so callers see Unit from
        // every kind.
        return Unit
    }
}
