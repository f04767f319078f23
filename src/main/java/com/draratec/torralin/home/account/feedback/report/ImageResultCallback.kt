/*
 * Activity-result callbacks: one adds a single returned image to the feedback view model, and the
 * other writes a returned grade into a chat message's options.
 */
package com.draratec.torralin.home.account.feedback.report

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatOptions
import com.draratec.torralin.splash.welcome.step.SubjectCatalog

fun FeedbackReportActivity.ImageResultCallback(): ActivityResultCallback<Uri?> {
    return ActivityResultCallback { uri ->
        uri?.let {
            viewModel.addImages(listOf(it))
        }
    }
}

// Shows the grade options for the selected grade at the returned index
fun AskFragment.gradeResultCallback(): ActivityResultCallback<ActivityResult> {
    return ActivityResultCallback {
        val extras = it.data?.extras
        // Missing extras leave the chat untouched; absent keys read as 0 from the Bundle.
        if (extras != null) {
            val gradeId = extras.getInt("gradeId")
            val index = extras.getInt("index")
            // Replaces the options of the message at index with one option whose index is the
            // grade id.
            binding.chatListView.updateMessageOptions(
                index,
                listOf(
                    ChatOptions(
                        text = getString(R.string.learning_grade),
                        value = SubjectCatalog.gradeLabel(gradeId, true),
                        index = gradeId
                    )
                )
            )
        }
    }
}
