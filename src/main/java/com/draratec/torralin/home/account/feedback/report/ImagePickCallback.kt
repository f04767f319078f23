/*
 * Activity-result callbacks: one feeds picked image Uris into the feedback view model, and the
 * other reopens a conversation in AskFragment from the returned ids.
 */
package com.draratec.torralin.home.account.feedback.report

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.draratec.torralin.home.ask.main.AskFragment
import lists.ListUtils

fun FeedbackReportActivity.ImagePickCallback(): ActivityResultCallback<List<Uri>> {
    return ActivityResultCallback {
        // Whatever ListUtils.take(2, it) returns is appended by addImages to the images already
        // selected; it does not replace them.
        viewModel.addImages(ListUtils.take(2, it))
    }
}

// Reopens the conversation returned by the launched page
fun AskFragment.conversationResultCallback(): ActivityResultCallback<ActivityResult> {
    return ActivityResultCallback {
        val extras = it.data?.extras
        // A result without data or extras does nothing; a missing id key reads as 0.
        if (extras != null) {
            val conversationId = extras.getLong("conversationId")
            val questionId = extras.getLong("questionId")
            loadConversation(Pair(conversationId, questionId), true)
        }
    }
}
