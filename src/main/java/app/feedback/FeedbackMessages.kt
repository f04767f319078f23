/*
 * Maps a feedback reason code to display text, mostly by resolving string resources through
 * StringResolver with no format arguments.
 */
package app.feedback

import util.StringResolver
import com.draratec.torralin.strings.R

/**
 * Feedback reason → message lookup.
 */
object FeedbackMessages {

    @JvmStatic
    fun feedbackMessageFor(type: Int?): String {
        // Codes without a branch, such as 9, and a null type fall through to the generic feedback
        // string.
        return when (type) {
            1   -> StringResolver.getString(R.string.feedback_wrong_answers, null)
            2   -> StringResolver.getString(R.string.feedback_incomplete_answers, null)
            // Codes 3 and 4 return literal English text rather than a resolved resource.
            3   -> "Wrong steps"
            4   -> "Not enough steps"
            5   -> StringResolver.getString(R.string.feedback_too_slow, null)
            6   -> StringResolver.getString(R.string.feedback_not_show_answers, null)
            7   -> StringResolver.getString(R.string.feedback_payment_refund, null)
            8   -> StringResolver.getString(R.string.feedback_others, null)
            10  -> StringResolver.getString(R.string.feedback_recognize_fail, null)
            11  -> StringResolver.getString(R.string.feedback_regenerate_repeatedly, null)
            else -> StringResolver.getString(R.string.feedback_your, null)
        }
    }
}
