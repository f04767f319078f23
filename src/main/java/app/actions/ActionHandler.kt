/*
 * Routes one callback shape to eleven handlers: invoke casts the stored target and the argument to
 * the types the chosen case needs, then acts on that screen or view model. Only case 0 yields a
 * value, a descriptor element label, and every other case returns Unit and works through side
 * effects such as navigation, UI updates, analytics and value updates. A target or argument of
 * another class fails with a ClassCastException at its cast. The private extensions at the end map
 * the call names used in the cases onto the members those classes expose.
 */
package app.actions

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import app.api.ApiError
import appcontext.AppContextHolder
import util.StringResolver
import util.NumberUtils
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.audio.record.RecordState
import com.draratec.torralin.common.kts.StreamState
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.network.model.ApChallengeSubmitResult
import com.draratec.torralin.common.network.model.GameSubject
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.flashcards.result.FlashCardResultActivity
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.account.pack.SuperAIPackDialog
import com.draratec.torralin.home.account.subscribe.UpgradeActivity
import com.draratec.torralin.home.ask.history.HistoryItemFragment
import com.draratec.torralin.home.ask.history.LoadHistoryItem
import com.draratec.torralin.home.ask.history.SwitchActionLambda
import com.draratec.torralin.home.ask.voice.VoiceConversationActivity
import com.draratec.torralin.home.ask.voice.VoiceViewModel
import com.draratec.torralin.home.databinding.ActivityApQuestionBinding
import com.draratec.torralin.home.databinding.ActivityFlashcardResultBinding
import com.draratec.torralin.home.hub.ap.challenge.question.ApChallengeQuestionActivity
import com.draratec.torralin.home.hub.ap.question.ApQuestionActivity
import com.draratec.torralin.home.hub.ap.question.view.ApHeartBannerView
import com.draratec.torralin.home.hub.game.GameSubjectSelectActivity
import com.draratec.torralin.home.hub.game.GameViewModel
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatViewModel
import com.draratec.torralin.home.orc.OcrViewModel
import com.draratec.torralin.strings.R
import com.caldazo.base.H5View
import com.caldazo.base.JsonCodec
import com.caldazo.fcard.result.entity.FCardResultEntity
import kotlinx.serialization.descriptors.SerialDescriptor

// Shared callback; [type] selects which handler runs on the argument.
class ActionHandler(
    val target: Any,
    val type: Int
) : (Any?) -> Any? {

    /**
     * Types 0 to 10 have their own branch; any other number falls to the last branch, which
     * expects a Throwable and an OcrViewModel.
     */
    override fun invoke(arg: Any?): Any? {
        when(type){
            0 -> {
                // For index 2 of a descriptor whose third element is named id and serialized as
                // kotlin.Int, the result is "id: kotlin.Int".
                val i: Int = arg as Int
                // kotlinx.serialization's plugin-generated descriptor (its class is internal) through the public
                // SerialDescriptor it implements.
                val target: SerialDescriptor = target as SerialDescriptor
                // Result reads "<element name>: <element's serial name>" for the given index.
                return target.getElementName(i) + ": " + target.getElementDescriptor(i).serialName
            }
            1 -> {
                val fCardResultEntity: FCardResultEntity = arg as FCardResultEntity
                val target: FlashCardResultActivity = target as FlashCardResultActivity
                val fcResult: H5View =  (target.binding as ActivityFlashcardResultBinding).fcResult
                // The entity's encoded data becomes JSON inside a single-quoted argument, so
                // fillData receives it as a string; the null callback drops the script's result.
                fcResult.callJs("window.fcardresult.fillData('" + JsonCodec.toJson(fCardResultEntity.encodeData()) + "');",null)
            }
            2 -> {
                val isChecked: Boolean = arg as Boolean
                val target: HomeActivity = target as HomeActivity
                val initialTabIndex: Int = HomeActivity.INITIAL_TAB_INDEX
                if (isChecked) {
                    val isLoggedInLive = target.viewModel.isLoggedInLive
                    // If the view model still says logged in while AuthManager says not, the login
                    // prompt opens and the flag is corrected by a post rather than a direct set;
                    // an unchecked switch does nothing.
                    if (
                        isLoggedInLive.value == true &&
                        !AuthManager.isLoggedIn()
                    ) {
                        AuthManager.showLogin(false, false)
                        isLoggedInLive.postValue(false)
                    }
                    // Cleared on every checked call, whether or not login was needed.
                    target.viewModel.showSuperAiReady.value = false
                }
            }
            3 -> {
                // Null compares unequal to Starting, so null, like every other state, counts as
                // not loading and dismisses the dialog.
                val isLoading: Boolean = (arg as StreamState?) == StreamState.Starting

                val target = target as SuperAIPackDialog
                if(isLoading){
                    // callbackLazy wraps the dialog held in loadingDialog, and the show extension
                    // ignores the manager and tag.
                    target.callbackLazy.value.show(target.childFragmentManager, "SubscriptionProcessDialog")
                }else{
                    target.callbackLazy.value.dismissAllowingStateLoss()
                }
            }
            4 -> {
                // The Boolean is ignored: every emission re-queries subscriptions with false for
                // showLoading.
                val it: Boolean = arg as Boolean

                val target: UpgradeActivity = target as UpgradeActivity
                target.viewModel.refresh(false)
            }
            5 -> {
                val currentPage: Int = arg as Int
                val target: HistoryItemFragment = target as HistoryItemFragment
                val viewModel = target.viewModel
                // The page is set before the load starts, so the load begins with it in place.
                // Errors go to SwitchActionLambda type 0.
                viewModel.pageIndex = currentPage
                viewModel.launchOnLifecycle(
                    onError = SwitchActionLambda(viewModel, 0),
                    block = { LoadHistoryItem.loadHistoryItem(viewModel) }
                )
            }
            6 -> {
                val concepts: List<String> = arg as List<String>
                val target: VoiceConversationActivity = target as VoiceConversationActivity
                // An empty list or any record state other than responding leaves the concept row
                // as it was, neither filled nor hidden; the state holds a raw value, so it is
                // compared with RESPONDING.value.
                if (
                    concepts.isNotEmpty() &&
                    (target.viewModel as VoiceViewModel).recordStateLive.value ==
                    RecordState.RESPONDING.value
                ) {
                    target.binding.conceptView.setVisible()
                    target.binding.conceptView.setConcepts(concepts)
                }
            }
            7 -> {
                val it: Boolean = arg as Boolean
                val target: ApChallengeQuestionActivity = target as ApChallengeQuestionActivity
                // orZero turns a null count into 0, so only a positive chance leads to the clear
                // page; otherwise the result page gets the submit result, which may be null.
                if (NumberUtils.orZero(target.viewModel.chanceLive.value) > 0) {
                    val challengeId: Long = target.viewModel.challengeId
                    LRouter.build("/quavaro/ApChallengeClear")
                        .withLong("extra_challenge_id", challengeId)
                        .navigation(AppContextHolder.currentActivity())
                } else {
                    val submitResult: ApChallengeSubmitResult? = target.viewModel.submitResult
                    LRouter.build("/quavaro/ApChallengeResult")
                        .withParcelable("extra_challenge_result", submitResult)
                        .navigation(AppContextHolder.currentActivity())
                }
                // The question screen closes after either route starts.
                target.finish()
            }
            8 -> {
                val it: Pair<Int, Int> = arg as Pair<Int, Int>
                val target: ApQuestionActivity = target as ApQuestionActivity
                val logger = logging.AppLogger
                // The also block logs the AP line at verbose level first; for the pair (7, 5) the
                // debug line reads "setUnitProgress finishCount=5 questionCount=5".
                val logBuilder: StringBuilder = StringBuilder("setUnitProgress finishCount=").also { logger.v("AP") }
                logger.d(logBuilder.append(if (it.first > it.second) it.second else it.first).append(" questionCount=").append(it.second).toString())

                val heartBanner: ApHeartBannerView = (target.binding as ActivityApQuestionBinding).heartBanner
                val progress: Int = it.first
                val questionCount: Int = it.second
                // Progress is capped at the question count: (7, 5) gives 5/5 and (3, 10) gives
                // 3/10.
                val finishCount: Int = if (progress > questionCount) questionCount else progress
                val text: String = "$finishCount/$questionCount"
                val spannable: SpannableString = SpannableString(text)
                // The text always contains a slash, so the bold span covers just the finish count,
                // such as "3" in "3/10".
                val i: Int = spannable.indexOf("/")
                spannable.setSpan(StyleSpan(Typeface.BOLD),0,i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                heartBanner.binding.levelProgressTv.setText(spannable)
                // The maximum is set before the progress so a larger new count isn't clipped
                // against the previous maximum.
                heartBanner.binding.levelProgress.max = questionCount
                heartBanner.binding.levelProgress.setProgress(finishCount)
            }
            9 -> {
                val it: GameSubject = arg as GameSubject
                val target: GameSubjectSelectActivity = target as GameSubjectSelectActivity
                val b = target.fromMap
                val map = mutableMapOf<String, String>()
                // Source is "1" when fromMap is false and "2" when true; the event is logged
                // before the update launches, so it is sent even if the update fails.
                map["source"] = if (!b) "1" else "2"
                AnalyticsReporter.logEvent("grade_algebra_click", map)

                val viewModel: GameViewModel = target.viewModel
                viewModel.launchOnLifecycleScope(state = viewModel.loadingState, showError = true) {
                    viewModel.updateGameSubject(it)
                }
            }
            10 -> {
                val it: Throwable = arg as Throwable
                val target: StudyGroupChatViewModel = target as StudyGroupChatViewModel
                val isApiError: Boolean = it is ApiError
                val errorCode = target.errorCode
                // An ApiError sends its responseCode and any other Throwable sends 0; the room is
                // left in both cases, after the code is sent.
                if(isApiError){
                    errorCode.sendValue((it as ApiError).responseCode)
                }else{
                    errorCode.sendValue(0)
                }
                LiveKitManager.leaveRoom(false)
            }
            else -> {
                // The cast only checks the argument's type; the throwable's message is unused and
                // the toast always shows the fixed main_scan_qrcode_failed text.
                arg as Throwable
                ToastUtils.showToast(StringResolver.getString(R.string.main_scan_qrcode_failed,null))
                (target as OcrViewModel).loadingEvent.sendValue(false)
            }
        }
        return Unit
    }
}

// What these cases read under other names in this version's screens: the result page's script call, the pack dialog's
// lazily made progress dialog (its loading dialog), the upgrade screen's refresh, the voice page's record state and its
// concept row filled from the concepts' texts.
private fun H5View.callJs(script: String, callback: android.webkit.ValueCallback<String>?) = evaluateJsWhenReady(script, callback)
/**
 * lazyOf gives an already-initialized Lazy, so value returns the dialog held in loadingDialog at
 * that read and nothing is built on demand.
 */
private val SuperAIPackDialog.callbackLazy get() = lazyOf(loadingDialog)
/**
 * manager and tag are accepted only to match the call shape.
 */
private fun com.draratec.torralin.common.views.dialog.LoadingDialog.show(manager: androidx.fragment.app.FragmentManager, tag: String) = show()
private fun com.draratec.torralin.common.views.dialog.LoadingDialog.dismissAllowingStateLoss() = dismiss()
private fun com.draratec.torralin.home.account.subscribe.UpgradeViewModel.refresh(showLoading: Boolean) = querySubscriptions(showLoading)
private val VoiceViewModel.recordStateLive get() = stateLive
private fun com.draratec.torralin.home.ask.voice.ui.concept.VoiceConceptView.setConcepts(concepts: List<String>) {
    // ["a", "b"] yields VoiceConcept(0, "a", false) and VoiceConcept(1, "b", false), replacing the
    // whole list.
    this.concepts = concepts.mapIndexed { i, text -> com.draratec.torralin.home.ask.voice.VoiceConcept(i, text, false) }
}
