/*
 * Dispatches one callback object to fourteen screen-specific branches plus a fallback. [kind]
 * picks a branch, which casts [target] and [arg] to the types that branch expects and then updates
 * views, view models or billing. The casts are not checked when the object is built, so a kind
 * paired with the wrong target fails with a ClassCastException only when invoked. Most branches
 * return Unit; only kind 2 returns the result of the fragment's loading handler. The private
 * extensions at the end map the names the branches call onto members of the screens and views they
 * touch.
 */
package app.callbacks

import android.text.Editable
import com.android.billingclient.api.BillingFlowParams
import com.draratec.torralin.common.R.drawable
import com.draratec.torralin.common.audio.record.AudioRecorderManager
import com.draratec.torralin.common.audio.record.RecordState
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.GoogleLoginHelper
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.common.im.wrap.MessageWrap
import com.draratec.torralin.common.kts.StreamState
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.network.model.GooglePayOrderEntity
import com.draratec.torralin.common.stat.StatTracker
import com.draratec.torralin.common.utils.pay.PayHelper
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.account.edit.EditProfileActivity
import com.draratec.torralin.home.account.pack.SuperAIPackDialog
import com.draratec.torralin.home.account.pack.SuperAiPackDialogs
import com.draratec.torralin.home.account.subscribe.UpgradeActivity
import com.draratec.torralin.home.ask.agent.list.AgentListFragment
import com.draratec.torralin.home.ask.voice.VoiceConversationActivity
import com.draratec.torralin.home.ask.voice.startRecordCoroutine
import com.draratec.torralin.home.ask.voice.uploadSpeechFile
import com.draratec.torralin.home.hub.HubFragment
import com.draratec.torralin.home.hub.ap.question.ApQuestionActivity
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.subjects.SelectSubjectActivity
import com.draratec.torralin.home.orc.OcrFragment
import com.draratec.torralin.home.orc.OcrViewModel
import com.draratec.torralin.splash.ad.AnswerAdActivity
import com.draratec.torralin.strings.R.string
import com.draratec.torralin.common.stat.AnalyticsReporter
import util.StringResolver
import chat.ChatMessageUtils

/**
 * Callback shared by several screens; [kind] selects which behaviour runs on [target].
 */
class ActionHandler(
    val target: Any,
    val kind: Int
) : (Any?) -> Any {

    /**
     * Branches 10, 13 and the fallback ignore arg. Branches 4, 7, 8 and 9 accept null, and the
     * rest throw when arg is null.
     */
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val countdown = arg as Int
                val binding = (target as AnswerAdActivity).binding
                // Shows one less than the received count, clamped at zero: 5 shows "4", while 1
                // and 0 both show "0".
                binding.countDownTv.text = countdown.minus(1).coerceAtLeast(0).toString()
            }
            1 -> {
                val googleInfo = arg as GoogleLoginHelper.GoogleSignInfo
                // Each registered listener gets the sign-in info only while the helper's
                // inProgress flag reads false. runCatching swallows a listener's exception, so the
                // remaining listeners are still called.
                for (listener in GoogleLoginHelper.listeners) {
                    if (!(target as GoogleLoginHelper).inProgress.get()) {
                        runCatching { listener.onSuccess(googleInfo) }
                    }
                }
                // The list is cleared whether or not any listener ran, so each registration
                // receives at most one result.
                GoogleLoginHelper.clearListeners()
            }
            2 -> {
                // Starting shows the loading UI, Ending hides it, and any other state returns
                // Unit.
                return (target as BaseViewModelFragment<*, *>).handleStreamState(arg as StreamState)
            }
            3 -> {
                // Only a true value switches HomeActivity's tab, passing null and the fixed value
                // 4098L; false leaves the screen unchanged.
                val isValid = arg as Boolean
                if (isValid) {
                    (target as HomeActivity).switchTab(null, 4098L)
                }
            }
            4 -> {
                val editable = arg as Editable?
                val activity = target as EditProfileActivity
                // The trimmed signature is stored before the save-button visibility is recomputed,
                // so that check sees the new text.
                activity.viewModel.signature = editable.toString().trim()
                activity.updateSaveButtonVisibility()
            }
            5 -> {
                val clickedIndex = arg as Int
                val dialog = target as SuperAIPackDialog
                // The selection is stored before the product list is rebuilt. When the LiveData
                // holds no value, the list is rebuilt as empty.
                dialog.selectedIndex = clickedIndex
                val value = dialog.viewModel.subscriptionListLiveData.value
                dialog.updateProductList(value?.list ?: emptyList())
            }
            6 -> {
                val payOrder = arg as GooglePayOrderEntity
                val activity = target as UpgradeActivity
                // Marks loading as Starting before the billing sheet opens; this branch never sets
                // it back.
                activity.viewModel.loadingState.value = StreamState.Starting
                val productDetails = payOrder.productDetails
                val offerDetails = payOrder.offerDetails
                val orderInfo = payOrder.orderInfo
                // Builds a one-element list that pairs the product details with the chosen offer's
                // token.
                val productDetailsParams = ChatMessageUtils.listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerDetails.offerToken)
                        .build()
                )
                // The order's accountId and profileId are converted to strings and attached to the
                // flow with the single product entry.
                val flowParams = BillingFlowParams.newBuilder()
                    .setObfuscatedAccountId(orderInfo.accountId.toString())
                    .setObfuscatedProfileId(orderInfo.profileId.toString())
                    .setProductDetailsParamsList(productDetailsParams)
                    .build()
                // Launches the flow on the shared client from PayHelper, with the activity as
                // host.
                PayHelper.getBillingClient().launchBillingFlow(activity, flowParams)
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val agents = arg as List<Nothing>?
                val fragment = target as AgentListFragment
                // A null list is passed to submitList as it is. The refresh spinner stops after
                // every submit, whether or not the list is empty.
                fragment.adapter.submitList(agents)
                fragment.binding.srlRefresh.isRefreshing = false
            }
            8 -> {
                val state = arg as Int?
                val activity = target as VoiceConversationActivity
                // Both checks reduce to "state is neither LISTENING nor FINISH_TO_SEND". In that
                // case, null included, the mic shows as disabled with its Lottie playing;
                // otherwise the amplitude view replaces it.
                if ((state == null || state != RecordState.LISTENING.value) &&
                    (state == null || state != RecordState.FINISH_TO_SEND.value)
                ) {
                    activity.binding.micIv.setImageResource(drawable.ic_mic_disable)
                    activity.binding.voiceAmplitudeView.setGone()
                    activity.binding.micVoiceLottie.setVisible()
                    activity.binding.micVoiceLottie.f()
                } else {
                    activity.binding.micIv.setImageResource(drawable.ic_mic)
                    activity.binding.voiceAmplitudeView.setVisible()
                    activity.binding.micVoiceLottie.setGone()
                }
                // The status button is disabled only in START_SPEAKING; every other state, null
                // included, enables it.
                activity.binding.voiceStatusIv.isEnabled = (
                    state == null || state != RecordState.START_SPEAKING.value
                    )
                // The nested checks form a chain by state: START_SPEAKING (stat "1"), LISTENING
                // ("2"), FINISH_TO_SEND ("3"), SENDING ("4") and RESPONDING ("5"). Null or any
                // other value reaches none of these blocks.
                if (state == null || state != RecordState.START_SPEAKING.value) {
                    if (state == null || state != RecordState.LISTENING.value) {
                        if (state == null || state != RecordState.FINISH_TO_SEND.value) {
                            if (state == null || state != RecordState.SENDING.value) {
                                if (state != null && state == RecordState.RESPONDING.value) {
                                    StatTracker.logEvent("voice_mode_show", mapOf("state" to "5"), 4)
                                    activity.binding.voiceStatusIv.setImageResource(drawable.ic_vchat_stop)
                                    activity.binding.statusTv.text =
                                        activity.getString(string.voice_tap_to_interrupt)
                                    activity.binding.lottie.setAnimation("lottie/elf_responding.json")
                                    activity.binding.lottie.f()
                                    // Cards replace the Lottie and circle views only when the view
                                    // model holds a non-empty list. Concepts and the content text
                                    // are shown either way, with an empty list when concepts is
                                    // null.
                                    if (activity.viewModel.cards.value?.isNotEmpty() == true) {
                                        activity.binding.cardPageView.setVisible()
                                        activity.binding.lottie.setGone()
                                        activity.binding.voiceCircleView.setGone()
                                        activity.binding.cardPageView.setCards(
                                            activity.viewModel.cards.value ?: emptyList()
                                        )
                                    }
                                    activity.binding.conceptView.setVisible()
                                    activity.binding.conceptView.setConcepts(
                                        activity.viewModel.concepts.value ?: emptyList()
                                    )
                                    activity.binding.contentTv.setVisible()
                                }
                            } else {
                                activity.binding.voiceStatusIv.setImageResource(drawable.ic_vchat_pause)
                                activity.binding.statusTv.text =
                                    activity.getString(string.voice_tap_to_cancel)
                                // Upload the recorded speech unless an upload is already running
                                val viewModel = activity.viewModel
                                // The path is read at this moment, so the upload sends whichever
                                // file AudioRecorderManager points to now.
                                val path = AudioRecorderManager.currentPath
                                val uploadJob = viewModel.uploadJob
                                // A new upload starts only when there is no job or the previous
                                // one is no longer active. A repeated SENDING callback during an
                                // active upload therefore starts no second upload.
                                if (uploadJob == null || !uploadJob.isActive) {
                                    viewModel.uploadJob = viewModel.launchWithOwner {
                                        viewModel.uploadSpeechFile(path)
                                    }
                                }
                                activity.binding.lottie.setAnimation("lottie/elf_waiting.json")
                                activity.binding.lottie.f()
                                StatTracker.logEvent("voice_mode_show", mapOf("state" to "4"), 4)
                            }
                        } else {
                            // FINISH_TO_SEND updates only the status text; the icon and animation
                            // keep what the previous state set.
                            activity.binding.statusTv.text =
                                activity.getString(string.voice_finsih_speaking_to_send)
                            StatTracker.logEvent("voice_mode_show", mapOf("state" to "3"), 4)
                        }
                    } else {
                        // LISTENING changes the icon and status text but leaves the Lottie
                        // animation as it was.
                        activity.binding.voiceStatusIv.setImageResource(drawable.ic_vchat_stop)
                        activity.binding.statusTv.text =
                            activity.getString(string.voice_listening)
                        StatTracker.logEvent("voice_mode_show", mapOf("state" to "2"), 4)
                    }
                } else {
                    activity.binding.voiceStatusIv.setImageResource(drawable.ic_vchat_stop)
                    activity.binding.statusTv.text =
                        activity.getString(string.voice_start_speaking)
                    activity.binding.lottie.setAnimation("lottie/elf_speaking.json")
                    activity.binding.lottie.f()
                    // Recording starts in a coroutine, so the view changes below run without
                    // waiting for it.
                    activity.launchOnLifecycleScope {
                        activity.startRecording()
                    }
                    // Scrolling is turned off on both result views before they are hidden and the
                    // speaking visuals are shown again.
                    activity.binding.conceptView.setHasScrolling(false)
                    activity.binding.cardPageView.setHasScrolling(false)
                    activity.binding.voiceCircleView.setVisible()
                    activity.binding.lottie.setVisible()
                    activity.binding.cardPageView.setGone()
                    activity.binding.conceptView.setGone()
                    activity.binding.contentTv.setGone()
                    // Stop any response still in progress
                    val viewModel = activity.viewModel
                    // Cancels any response job still running and clears the reference, so starting
                    // to speak interrupts the current answer.
                    viewModel.respondingJob?.cancel(null)
                    viewModel.respondingJob = null
                    AnalyticsReporter.logEvent(4, "state", "1", "voice_mode_show")
                }
            }
            9 -> {
                // Only an index of exactly 0 adjusts the hub's scroll margin; null and other
                // values are ignored.
                val disturbIndex = arg as Int?
                if (disturbIndex != null && disturbIndex == 0) {
                    (target as HubFragment).adjustScrollViewMargin()
                }
            }
            10 -> {
                val activity = target as ApQuestionActivity
                // Recomputes the banner's ad-task flag from the earn view model on every call.
                activity.binding.heartBanner.setHasApAdTask(
                    activity.earnViewModel.value.canEarnApHeart()
                )
            }
            11 -> {
                // The message becomes the pending invite with force set to true.
                val messageWrap = arg as MessageWrap
                (target as StudyGroupChatActivity).handleMeetingUserInvite(messageWrap, true)
            }
            12 -> {
                val success = arg as Boolean
                val activity = target as SelectSubjectActivity
                // Loading is hidden for both outcomes; the screen closes only when the result is
                // true.
                activity.hideLoading()
                if (success) {
                    activity.finish()
                }
            }
            13 -> {
                val ocrFragment = target as OcrFragment
                val scanMode = ocrFragment.getScanMode()
                // Scan modes 5 and 6 leave the toggle and dialogs untouched.
                if (scanMode == 5 || scanMode == 6) return Unit
                if (!AuthManager.isLoggedIn()) {
                    // For a signed-out user, a dialog appears only if the toggle currently reads
                    // off. VIP users get the Super AI pack limit dialog and others get the ready
                    // dialog. In both cases the toggle is then forced off in the view model and in
                    // AuthManager.
                    if (!ocrFragment.binding.gpt4ToggleView.toggle) {
                        if (UserInfoUtils.isCurrentUserVip()) {
                            SuperAiPackDialogs.showSuperAiPackLimit(ocrFragment.requireActivity())
                        } else {
                            val dialog = ocrFragment.lazyStatusText.value
                            dialog.show(ocrFragment.childFragmentManager, dialog.getLogTag())
                        }
                    }
                    ocrFragment.homeViewModel.gpt4Enabled.value = false
                    AuthManager.setToggleState(false, true)
                    return Unit
                }
                // For a signed-in user, the view model's flag is set to the opposite of the
                // toggle's current reading, while AuthManager receives the current reading itself.
                ocrFragment.homeViewModel.gpt4Enabled.value = !ocrFragment.binding.gpt4ToggleView.toggle
                AuthManager.setToggleState(ocrFragment.binding.gpt4ToggleView.toggle, true)
            }
            else -> {
                (target as OcrViewModel).cropRunning.set(false)
                // Handles every kind outside 0 to 13. It clears the OCR crop flag, then shows the
                // recognition-failed toast.
                ToastUtils.showToast(StringResolver.resolve(string.main_scan_recognize_failed, null))
            }
        }
        return Unit
    }
}

// What these cases read under other names in this version: the fragment's loading observer, the pack's product list,
// Lottie's play, the voice views' properties, the voice screen's launch forms and steps, the AP screen's Lazy value,
// the chat's pending invite (forced), the OCR page's Super-AI toggle state and its ready dialog.
private fun BaseViewModelFragment<*, *>.handleStreamState(state: StreamState): Any = when (state) {
    StreamState.Starting -> showLoading()
    StreamState.Ending -> hideLoading()
    else -> Unit
}
/**
 * Builds a single-entry list through ChatMessageUtils.listOfItem.
 */
private fun <T> ChatMessageUtils.listOf(item: T) = listOfItem(item)
/**
 * Exposes productListData, which case 5 reads.
 */
private val com.draratec.torralin.home.account.pack.PurchaseViewModel.subscriptionListLiveData get() = productListData
/**
 * Starts whatever animation the view currently holds, so callers that need a different asset set
 * it first.
 */
private fun com.airbnb.lottie.LottieAnimationView.f() = playAnimation()
private fun com.draratec.torralin.home.ask.voice.ui.card.VoiceCardPageView.setCards(cards: List<com.draratec.torralin.home.ask.voice.VoiceCard>) { this.cards = cards }
private fun com.draratec.torralin.home.ask.voice.ui.card.VoiceCardPageView.setHasScrolling(scrolling: Boolean) { hasScrolling = scrolling }
private fun com.draratec.torralin.home.ask.voice.ui.concept.VoiceConceptView.setConcepts(concepts: List<com.draratec.torralin.home.ask.voice.VoiceConcept>) { this.concepts = concepts }
private fun com.draratec.torralin.home.ask.voice.ui.concept.VoiceConceptView.setHasScrolling(scrolling: Boolean) { hasScrolling = scrolling }
/**
 * Forwards the block to the imported launchOnLifecycleScope helper and returns its result, which
 * case 8 stores as the upload job.
 */
private fun androidx.lifecycle.ViewModel.launchWithOwner(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) = launchOnLifecycleScope(block = block)
/**
 * coroutineScope suspends until the imported uploadSpeechFile, given this scope and the path,
 * finishes along with any children it launches in that scope. The upload job therefore stays
 * active for the whole upload.
 */
private suspend fun com.draratec.torralin.home.ask.voice.VoiceViewModel.uploadSpeechFile(path: String): Unit = kotlinx.coroutines.coroutineScope { uploadSpeechFile(this, path) }
/**
 * Forwards to the imported launchWithOwner helper, so the caller does not wait for the block.
 */
private fun VoiceConversationActivity.launchOnLifecycleScope(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) = launchWithOwner(block = block)
private suspend fun VoiceConversationActivity.startRecording() = startRecordCoroutine()
private fun com.draratec.torralin.home.hub.ap.question.view.ApHeartBannerView.setHasApAdTask(has: Boolean) { hasApAdTask = has }
/**
 * Returns the view model itself, so earnViewModel.value.canEarnApHeart() calls it directly.
 */
private val com.draratec.torralin.reward.EarnViewModel.value get() = this
/**
 * Wraps the single message in a list and forwards force unchanged.
 */
private fun StudyGroupChatActivity.handleMeetingUserInvite(message: MessageWrap, force: Boolean) = setPendingInviteMessage(listOf(message), force)
/**
 * Each read builds a new SuperAIReadyDialog inside an already-initialized Lazy, so case 13 shows a
 * fresh instance every time.
 */
private val OcrFragment.lazyStatusText get() = lazyOf(com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog())
/**
 * Exposes superAiToggle, whose value case 13 sets.
 */
private val com.draratec.torralin.home.HomeViewModel.gpt4Enabled get() = superAiToggle
