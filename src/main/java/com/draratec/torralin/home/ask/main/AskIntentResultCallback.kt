package com.draratec.torralin.home.ask.main

import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.config.ConfigManager
import ocr.OcrMode
import ocr.PhotoOcrResult
import androidx.core.content.IntentCompat

class AskIntentResultCallback(
    private val target: Any?,
    private val branch: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (branch) {
            0 -> {
                val data = result.data
                // A missing or blank "question" extra is ignored.
                val string = data?.getStringExtra("question") ?: ""
                // The question is posted as a finished OCR result to be sent directly. Its mode
                // comes from the cached config.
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

            // Kind 1, the study group chat's scan result, is left with that screen (StudyGroupChatActivity is not built).
        }
    }
}
