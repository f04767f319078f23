package app.support

import com.draratec.torralin.common.stat.AnalyticsReporter

/** Reports an answered AP question: the question, the option chosen, whether it ended the level (2) or not (1), its subject and whether it was right. */
object AnswerReporter {
    fun reportAnswer(questionId: String, option: String, type: String, subject: String, correct: Boolean) {
        AnalyticsReporter.logEvent("ap_question_answer", mapOf("question_id" to questionId, "option" to option, "type" to type,
            "subject" to subject, "result" to if (correct) "1" else "0"))
    }
}
