package app.callbacks2

import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.kts.showToast
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.home.account.setting.EmailLoginDialog
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.hub.ap.challenge.question.ApChallengeQuestionActivity
import com.draratec.torralin.home.hub.ap.challenge.question.ApChallengeQuestionViewModel
import com.draratec.torralin.splash.login.LoginActivity
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListMessage
import com.draratec.torralin.home.ask.main.view.Gpt4ToggleView
import kotlin.jvm.internal.Ref
import logging.AppLogger

class DialogResultCallback(val kind: Int, val target: Any?, val extra: Any?) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val resultAnswerIs = result as Boolean
                // User info is refreshed only on true, but the dialog is dismissed either way.
                if (resultAnswerIs) {
                    UserManager.updateUserInfo(target as LoginActivity)
                }
                (extra as EmailLoginDialog).dismiss()
            }
            1 -> {
                val finish = result as Boolean
                val fragment: AskFragment = target as AskFragment
                if (finish) {
                    // The toggle is on while regenerateMessage runs and is turned off afterwards
                    // if isGpt4Enabled returns false.
                    fragment.binding.gpt4ToggleView.setToggle(true)
                    fragment.regenerateMessage(extra as ChatListMessage)
                    if (!AuthManager.isGpt4Enabled()) {
                        fragment.binding.gpt4ToggleView.setToggle(false)
                    }
                }else{
                    showToast(fragment.getString(R.string.net_work_error))
                }
            }
            else -> {
                // The Int result is only type-checked; the countdown value comes from the counter.
                result as Int
                val counter = target as Ref.IntRef
                // Each call takes one from the shared counter, for example 30 to 29, and publishes
                // the new value; nothing stops it going below zero.
                counter.element--
                val activity:ApChallengeQuestionActivity = extra as ApChallengeQuestionActivity
                (activity.viewModel as ApChallengeQuestionViewModel).countDownLive.sendValue(counter.element)
                AppLogger.v("countdown-challenge")
                AppLogger.log(counter.element.toString())
            }
        }
    }

}

/** The toggle's look, as the callers set it. */
private fun Gpt4ToggleView.setToggle(on: Boolean) { toggle = on }
