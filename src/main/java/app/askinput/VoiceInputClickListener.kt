/*
 * Handles a debounced (200 ms) tap on the voice button. The tap is refused with a toast while a
 * LiveKit call is connected. Otherwise it launches the platform speech recognizer through the
 * fragment's launcher and logs entrance events.
 */
package app.askinput

import android.content.Intent
import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.getStringFromRes
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.ask.main.view.AskInputView
import com.draratec.torralin.strings.R
import java.util.Locale

internal class VoiceInputClickListener(val view: AskInputView) : DebouncedClickListener(200L) {
    override fun onDebouncedClick(v: View) {
        // Voice input is blocked while the LiveKit connection is active, showing the meeting
        // notice; no events are logged in that case.
        if (LiveKitManager.isConnected()) {
            ToastUtils.showToast(view.getStringFromRes(R.string.meeting_voice_not_allow))
        } else {
            AnalyticsReporter.logEvent("voice_click2")
            // Turns off the voice tip flag once voice input is used.
            AppSettings.showAskVoiceTip = false
            // Any exception while building or launching the intent, such as a missing recognizer
            // activity, counts as failure and shows a toast. The second event is logged either
            // way.
            val isSuccess = runCatching {
                val speechRecognizerIntent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                speechRecognizerIntent.putExtra(
                    "android.speech.extra.LANGUAGE_MODEL",
                    "free_form"
                )
                speechRecognizerIntent.putExtra(
                    "android.speech.extra.LANGUAGE",
                    Locale.getDefault().language
                )
                val fragment = view.askFragment
                fragment.galleryLauncher.launch(speechRecognizerIntent, null)
            }.isSuccess
            if (!isSuccess) {
                ToastUtils.showToast("Your Device not support voice input")
            }
            AnalyticsReporter.logEvent(
                4,
                "class",
                "3",
                "askai_input_entrance"
            )
        }
    }
}
