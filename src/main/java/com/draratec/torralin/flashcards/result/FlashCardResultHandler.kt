/*
 * Routes events from many unrelated screens through one callable object. The mode fixed at
 * construction picks a branch, which casts the stored target to the screen it expects and the
 * incoming value to that branch's payload type. A target or payload of the wrong type ends in a
 * ClassCastException. The handler works both as a plain function and as a LiveData Observer, and
 * onChanged just forwards to invoke, so one instance fits either place. Every branch returns Unit.
 * Three private extensions at the end map the names used by cases 3 and 7 onto the real members.
 */
package com.draratec.torralin.flashcards.result

import android.view.View
import androidx.lifecycle.Observer
import ui.callbacks.ActivityCallback
import com.aleyn.router.LRouter
import com.android.billingclient.api.BillingFlowParams
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.StreamState
import com.draratec.torralin.common.network.model.GameSubject
import com.draratec.torralin.common.network.model.GooglePayProductOrderEntity
import com.draratec.torralin.common.utils.pay.PayHelper
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.HomeViewModel
import com.draratec.torralin.home.account.feedback.inbox.InboxActivity
import com.draratec.torralin.home.account.feedback.inbox.InboxViewModel
import com.draratec.torralin.home.account.pack.SuperAIPackDialog
import com.draratec.torralin.home.ask.history.HistoryItemFragment
import com.draratec.torralin.home.ask.history.HistoryItemViewModel
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.ask.main.saveImageData
import com.draratec.torralin.home.hub.ap.ApHeartManager
import com.draratec.torralin.home.hub.ap.challenge.question.ApChallengeQuestionActivity
import com.draratec.torralin.home.hub.ap.challenge.question.ApChallengeQuestionViewModel
import com.draratec.torralin.home.hub.ap.question.ApQuestionActivity
import com.draratec.torralin.home.hub.game.GameSubjectSelectActivity
import com.draratec.torralin.home.hub.tutor.MathTutorActivity
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.fcard.result.entity.FCardResultEventEntity
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import appcontext.AppContextHolder

/**
 * target is held as Any? and cast only inside invoke, so one class serves every screen. The caller
 * must pair mode with a matching target and payload; for example, mode 8 needs a
 * GameSubjectSelectActivity target and GameSubject values.
 */
class FlashCardResultHandler(val target: Any?, val mode: Int) : (Any?) -> Any, Observer<Any?> {
    override fun onChanged(value: Any?) { invoke(value) }

    @OptIn(InternalSerializationApi::class)
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val entity = p1 as FCardResultEventEntity
                val activity = target as FlashCardResultActivity
                val flashCardExercise = activity.viewModel.checkResult
                // A missing checkResult or an out-of-range index falls through to the final return
                // without opening a preview.
                if (flashCardExercise != null && entity.index < flashCardExercise.flashCards.size) {
                    val card = flashCardExercise.flashCards[entity.index]
                    // Navigation uses the application context from AppContextHolder rather than
                    // the activity, with the chosen card attached as a parcelable extra.
                    LRouter.build("/quavaro/FlashCardPreview")
                        .withParcelable("extra_flash_card_preview", card)
                        .navigation(AppContextHolder.getContext())
                    return Unit
                }
            }

            1 -> {
                val bl = p1 as Boolean
                val act = target as HomeActivity
                // The pending deep link is handled only when the emitted flag is true. Clearing it
                // right after keeps a later true emission from opening the same link twice.
                if ((act.viewModel as HomeViewModel).pendingIntent != null && bl) {
                    act.handleDeepLink((act.viewModel as HomeViewModel).pendingIntent)
                    (act.viewModel as HomeViewModel).pendingIntent = null
                }
            }

            2 -> {
                val pair = p1 as Pair<*, *>
                val inboxActivity = target as InboxActivity
                // Page 1 is a fresh load, so the chat view is cleared through JavaScript before
                // the messages go in. Later pages are appended with the extra arguments 0 and
                // false.
                if ((inboxActivity.viewModel as InboxViewModel).page == 1) {
                    inboxActivity.binding.listView.evaluateJsWhenReady("window.clearChat();", null)
                    inboxActivity.binding.listView.addMessages(
                        pair.first as List<ChatListMessage>
                    )
                } else {
                    inboxActivity.binding.listView.addMessages(pair.first as List<ChatListMessage>, 0, false)
                }
                // The empty placeholder replaces the list only when the first page came back
                // empty; every other result shows the list.
                if ((inboxActivity.viewModel as InboxViewModel).page == 1 && (pair.first as List<Any>).isEmpty()) {
                    inboxActivity.binding.emptyCl.root.visibility = View.VISIBLE
                    inboxActivity.binding.listView.visibility = View.GONE
                } else {
                    inboxActivity.binding.emptyCl.root.visibility = View.GONE
                    inboxActivity.binding.listView.visibility = View.VISIBLE
                }
                // An empty page other than 1 steps the page counter back, floored at 1: page 3
                // becomes 2, and a page of 0 or below becomes 1.
                if ((pair.first as List<Any>).isEmpty() && (inboxActivity.viewModel as InboxViewModel).page != 1) {
                    val vm = inboxActivity.viewModel as InboxViewModel
                    val tmpPage = vm.page - 1
                    vm.page = if (tmpPage >= 1) {
                        tmpPage
                    } else {
                        1
                    }
                }
            }

            3 -> {
                val prod = p1 as GooglePayProductOrderEntity
                val dialog = target as SuperAIPackDialog
                // The dialog's loading state is set to Starting before the billing flow opens.
                dialog.viewModel.streamState.value = StreamState.Starting
                val activity = dialog.requireActivity()
                val productDetails = prod.productDetails
                val orderInfo = prod.orderInfo
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
                // Exactly one product is sent, and the order's account and profile ids are
                // converted with toString because the builder takes strings.
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setObfuscatedAccountId(orderInfo.accountId.toString())
                    .setObfuscatedProfileId(orderInfo.profileId.toString())
                    .setProductDetailsParamsList(listOf(productDetailsParams))
                    .build()
                PayHelper.billingClient.launchBillingFlow(activity, billingFlowParams)
            }

            4 -> {
                val type = p1 as Int?
                val historyItemFragment = target as HistoryItemFragment
                // A null type, or one that differs from this fragment's historyType, is ignored;
                // only a match triggers the JavaScript refresh of the history view.
                if (type != null && type == (historyItemFragment.viewModel as HistoryItemViewModel).historyType) {
                    historyItemFragment.binding.historyView.evaluateJsWhenReady(
                        "window.histories.manualRefresh();",
                        null
                    )
                }
            }

            5 -> {
                val data = p1 as ChatListEventClick
                val vm = (target as AskFragment).viewModel as AskViewModel
                // Saving runs in the view model's lifecycle scope, with failures passed to
                // ActivityCallback(vm, 4). A null imageData is saved as an empty string.
                vm.launchOnLifecycleScope(
                    onError = ActivityCallback(vm, 4),
                    block = { vm.saveImageData(data.imageData ?: "") }
                )
            }

            6 -> {
                val act = target as ApChallengeQuestionActivity
                val triple = p1 as Triple<*, *, *>
                // Any failure from the casts or from handleAnswer is swallowed. Nothing runs while
                // currentEntityLive has no value. The triple's second element is unused.
                runCatching {
                    (act.viewModel as ApChallengeQuestionViewModel).currentEntityLive.value?.let {
                        act.handleAnswer(
                            it, (triple.first as Number).toInt(), triple.third as Boolean
                        )
                    }
                }
            }

            7 -> {
                val pair = p1 as Pair<*, *>
                val act = target as ApQuestionActivity
                // A negative second value, the one later passed to startCountdown, ends the branch
                // before the banner or the countdown is touched.
                if ((pair.second as Number).toLong() < 0) {
                    return Unit
                }
                var isSufficient = true
                // VIP users get a usage of -1 and no countdown, and isSufficient stays true. Other
                // users see the first value as their usage and a countdown from the second, and
                // isSufficient is true only above 0. For example, (0, 600) shows 0 and skips
                // handleNotEnoughUsage.
                if (UserInfoUtils.isVip()) {
                    act.binding.heartBanner.setHeartUsage(-1)
                    ApHeartManager.stopCountdown()
                } else {
                    act.binding.heartBanner
                        .setHeartUsage((pair.first as Number).toInt())
                    isSufficient = (pair.first as Number).toInt() > 0
                    val heartManager =
                        ApHeartManager
                    heartManager.startCountdown((pair.second as Number).toLong())
                }
                if (isSufficient) {
                    act.handleNotEnoughUsage()
                }
            }

            8 -> {
                val subject = p1 as GameSubject
                val act = target as GameSubjectSelectActivity
                // The subject goes to the game screen as a parcelable extra, and finishing the
                // activity removes the selection screen from the back stack.
                LRouter.build("/quavaro/GameProcess")
                    .withParcelable("extra_subject", subject)
                    .navigation(AppContextHolder.getContext())
                act.finish()
            }

            9 -> {
                val e = p1 as Throwable
                val act = target as MathTutorActivity
                // Every throwable produces the same toast: the network error string with 0 as the
                // second argument.
                act.showToast(act.getString(R.string.net_work_error), 0)
            }

            else -> {
                // Any mode outside 0 to 9 lands here, so p1 must be a ClassSerialDescriptorBuilder
                // and target a SealedClassSerializer. The branch adds the two elements of a
                // sealed-class descriptor in order: a string "type" discriminator, then "value".
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("type", String.serializer().descriptor)
                val serializer = target as SealedClassSerializer<*>
                // The "value" element (the contextual "kotlinx.serialization.Sealed<" + base class name + ">" holding one
                // element per subclass) and the annotations are the library's own: its subclass map and annotation list
                // are private, its descriptor holds them.
                builder.element("value", serializer.descriptor.getElementDescriptor(1))
                builder.annotations = serializer.descriptor.annotations
                return Unit
            }
        }
        return Unit
    }
}

// What cases 3 and 7 read under other names in this version: the pack dialog's view model's loading state, the
// billing client's getter, the heart banner's usage property.
private val com.draratec.torralin.home.account.pack.PurchaseViewModel.streamState get() = loadingState
/**
 * billingClient is a getter, so every read calls getBillingClient again rather than keeping the
 * client.
 */
private val PayHelper.billingClient get() = getBillingClient()
private fun com.draratec.torralin.home.hub.ap.question.view.ApHeartBannerView.setHeartUsage(usage: Int) { heartUsage = usage }
