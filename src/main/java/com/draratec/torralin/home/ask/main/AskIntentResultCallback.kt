/*
 * Routes a returned screen result by the branch index fixed at construction. Branch 0 turns a
 * question text into a PhotoOcrResult for the ask screen's dialog event. Any other branch sends a
 * returned OCR result into a study-group chat and refreshes that chat's super-AI flag.
 */
package com.draratec.torralin.home.ask.main

import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import ocr.OcrMode
import ocr.PhotoOcrResult
import androidx.core.content.IntentCompat

class AskIntentResultCallback(
    private val target: Any?,
    private val branch: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Each branch casts the target, so branch 0 needs an AskFragment and any other value needs
        // a StudyGroupChatActivity, or the cast throws.
        when (branch) {
            0 -> {
                val data = result.data
                val string = data?.getStringExtra("question") ?: ""
                // Blank or missing text posts nothing. Otherwise the result is sent at once, in
                // MATH3 mode when the cached config enables the structured math UI and in MATH2
                // mode otherwise.
                if (string.isNotBlank()) {
                    (target as AskFragment).homeViewModel.dialogEvent.value = PhotoOcrResult(
                        content = string,
                        ocrType = if (ConfigManager.isMathStructuredUiEnabled(ConfigManager.getCachedConfig())) OcrMode.MATH3 else OcrMode.MATH2,
                        sendDirectly = true,
                        startTime = System.currentTimeMillis(),
                        mockProvideQuestion = false, fileField = null, experience = false, preClassifyScene = "",
                        classifyId = 0, onlyCrop = false, checkbox = 0, circle = 0
                    )
                }
            }

            else -> {
                val intent = result.data
                val activity = target as StudyGroupChatActivity
                if (intent != null) {
                    val ocrResult: PhotoOcrResult? = if (Build.VERSION.SDK_INT >= 33) {
                        IntentCompat.getParcelableExtra(intent, "extra_ocr_result", PhotoOcrResult::class.java)
                    } else {
                        // Below API 33 the extra is read untyped and safe-cast, so a parcelable of
                        // another type yields null.
                        intent.getParcelableExtra<Parcelable>("extra_ocr_result") as? PhotoOcrResult
                    }
                    // The photo goes to the chat with an empty topic id, even when no OCR result
                    // was found.
                    activity.loadHistoryMessages(
                        topicId = "",
                        ocrResult = ocrResult
                    )
                }
                // This runs even when no intent came back, so the flag is also refreshed when the
                // screen returns without data.
                activity.binding.bottomView.superAIOpen = AuthManager.isSuperAiEnabled(null)
            }
        }
    }
}

// The chat sends the photo taken (this version's `sendMessage` of the screen, with no text of its own).
@Suppress("UNUSED_PARAMETER")
private fun StudyGroupChatActivity.loadHistoryMessages(topicId: String, ocrResult: PhotoOcrResult?) = sendMessage("", ocrResult)
