/*
 * Runs one UI callback on a target given as Any, chosen by an int kind, and returns Unit for every
 * kind except 2, which returns a GestureDetector. The cases cover the answer ad's countdown end,
 * voice input in a study-group chat, tap gestures in the OCR screen, a social link, the
 * create-group task and dismissing a sale dialog. The private extensions at the end supply the
 * answer-ad navigation state, the voice launcher and the task action these cases use.
 */
package app.callbacks

import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.GestureDetector
import androidx.activity.result.contract.ActivityResultContracts
import appcontext.AppContextHolder
import com.aleyn.router.LRouter
import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import app.model.TaskType
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.home.account.subscribe.dialog.OnSaleDialog
import com.draratec.torralin.home.databinding.ActivityAnswerAdBinding
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.orc.OcrFragment
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.reward.StudyGroupTaskView
import com.draratec.torralin.splash.ad.AnswerAdActivity
import com.draratec.torralin.strings.R
import java.util.Locale

/**
 * Runs one of several UI callbacks on [target], selected by [kind].
 */
class UiActionFunction(@JvmField val target: Any, @JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = target as AnswerAdActivity
                val binding = activity.binding as ActivityAnswerAdBinding
                binding.countDownTv.setGone()
                binding.closeIv.setVisible()
                // Navigation waits 300 ms after the close icon shows. If the activity is finishing
                // by then, nothing navigates, and checkDiscount runs only with navigation.
                binding.button.postDelayed({
                    if (!activity.hasNavigated) {
                        LRouter.build("/quavaro/Home")
                            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                            .flatBundle(activity.intent.extras ?: Bundle())
                            .navigation(AppContextHolder.getApp(), activity.NavigationCallback())
                        SubscribeHelper.checkDiscount()
                    }
                }, 300L)
                return Unit
            }
            1 -> {
                val activity = target as StudyGroupChatActivity
                if (LiveKitManager.isInMeeting()) {
                    activity.showToast(activity.getString(R.string.meeting_voice_not_allow), 0)
                } else {
                    // Any exception thrown while building or launching the intent is caught and
                    // shown as a toast instead of escaping invoke.
                    val result = runCatching {
                        val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                        intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().language)
                        activity.voiceInputLauncher.launch(intent, null)
                    }
                    if (result.exceptionOrNull() != null) {
                        activity.showToast("Your Device not support voice input", 0)
                    }
                }
                return Unit
            }
            2 -> {
                val fragment = target as OcrFragment
                return GestureDetector(fragment.requireContext(), fragment.TapFocusGestureListener())
            }
            3 -> {
                val activity = (target as EarnRewardFragment).requireActivity()
                AppActions.openUrl(activity, "https://instagram.com/example_app")
                return Unit
            }
            4 -> {
                // task_click is reported before the action runs and studygroup_mission after it,
                // so the second report follows the action even if the action navigates away.
                val taskId = TaskType.CREATE_STUDY_GROUP.id.toString()
                val params = HashMap<String, String>()
                params["type"] = taskId
                params["class"] = "1"
                params["user_type"] = UserInfoUtils.getUserInfo().reportUserType
                AnalyticsReporter.report("task_click", params)
                (target as StudyGroupTaskView).onCreateGroupClick.invoke()
                AnalyticsReporter.report("studygroup_mission", mapOf("type" to "1"))
                return Unit
            }
            else -> {
                (target as OnSaleDialog).dismiss()
                return Unit
            }
        }
    }
}

// What these cases read under other names in this version: the answer ad's hand-over to home (the screen has
// gone on once it finishes), the chat's voice input (the system recognizer; its text goes into the chat's input),
// the Earn tab's create-group row (its task action), the user's report type.
private val AnswerAdActivity.hasNavigated get() = isFinishing
/**
 * finish() on arrival makes isFinishing true, which hasNavigated reads, so a later delayed check
 * skips a second navigation.
 */
private fun AnswerAdActivity.NavigationCallback() = object : NavCallback {
    override fun onArrival(navigator: Navigator) = finish()
}
/**
 * The getter calls register on every read, so case 1 registers right before each launch. The first
 * recognized phrase is appended to the chat input; a cancelled or empty result appends nothing.
 */
private val StudyGroupChatActivity.voiceInputLauncher
    get() = activityResultRegistry.register("voice_input", ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let { binding.bottomView.binding.edit.append(it) }
    }
/**
 * A null taskAction makes the click do nothing.
 */
private val StudyGroupTaskView.onCreateGroupClick: () -> Unit get() = { binding.taskCreateGroup.taskAction?.invoke() }
private val com.draratec.torralin.common.network.model.UserEntity.reportUserType get() = getReportUserType()
