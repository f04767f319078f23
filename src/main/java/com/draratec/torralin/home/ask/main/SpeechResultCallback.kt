/*
 * Turns a speech recognizer's result into a question sent from the ask screen.
 */
package com.draratec.torralin.home.ask.main

import android.app.Activity
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import logging.AppLogger

class SpeechResultCallback(
    private val fragment: AskFragment
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        val spokenText = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
        // A canceled result, a missing intent or an empty list sends nothing; otherwise only the
        // first candidate is used.
        if (spokenText.isNullOrEmpty()) return
        val recognizedText = spokenText[0]
        AppLogger.tag("speechLauncher")
        AppLogger.debug("spokenText = $recognizedText")
        with(fragment) {
            // The super-AI choice comes from the toggle's state at the moment the result arrives.
            sendQuestion(
                recognizedText,
                useSuperAi = binding.gpt4ToggleView.toggle
            )
        }
    }
}
