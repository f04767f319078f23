/*
 * Copies the four launch values of ApChallengeQuestionActivity into its fields. Each key is read
 * through DefaultParamParser with the field's type, and the field is assigned only when the parser
 * returns non-null, so a missing key leaves the field at its declared default.
 */
package com.draratec.torralin.home.hub.ap.challenge.question

import androidx.annotation.Keep
import com.aleyn.router.parser.DefaultParamParser
import com.draratec.torralin.common.network.model.ApChallengeQuestionsResult

@Keep
object `ApChallengeQuestionActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        // Any other target is ignored without error.
        if (target is ApChallengeQuestionActivity) {
            DefaultParamParser.parseDefault<Long>(
                target,
                "extra_challenge_id",
                Long::class.java
            )?.let {
                target.challengeId = it
            }
            DefaultParamParser.parseDefault<ApChallengeQuestionsResult>(
                target,
                "extra_challenge_question_result",
                ApChallengeQuestionsResult::class.java
            )?.let {
                target.questionsResult = it
            }
            DefaultParamParser.parseDefault<Int>(
                target,
                "extra_ap_challenge_chance",
                Int::class.java
            )?.let {
                target.chance = it
            }
            DefaultParamParser.parseDefault<String>(
                target,
                "extra_challenge_subject_name",
                String::class.java
            )?.let {
                target.subjectName = it
            }
        }
    }
}
