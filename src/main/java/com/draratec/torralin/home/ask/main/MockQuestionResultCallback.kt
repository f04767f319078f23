/*
 * Takes an activity result carrying a mock question, reads its text and GPT4 flag, lets the
 * fragment's view model decide whether the ask must wait, and otherwise sends it as a
 * similar-question ask and tracks it.
 */
package com.draratec.torralin.home.ask.main

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.draratec.torralin.common.stat.AnalyticsReporter
import ocr.OcrMode

/**
 * 题目结果回调
 */
class MockQuestionResultCallback(val askFragment: AskFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val title = result.data
        val extras = title?.extras
        if (extras != null) {
            // 是否使用 GPT4 进行询问
            val isGPT4 = extras.getBoolean("extraGpt4")
            val questionExtra = extras.getString("mockQuestion")

            val shouldWaiting = askFragment.viewModel.interceptAsk(
                null,
                questionExtra ?: "",
                null,
                isGPT4
            )

            // A missing question still reaches interceptAsk as an empty string, but an empty one
            // is never sent or tracked.
            if (!shouldWaiting && !questionExtra.isNullOrEmpty()) {
                val mode = OcrMode.ASKSIMILAR
                askFragment.sendQuestion(
                    questionExtra,
                    false,
                    questionScene = mode.value,
                    useSuperAi = isGPT4,
                )

                AnalyticsReporter.trackAsk(questionExtra, mode.value, false)
            }
        }
    }
}
