/*
 * Copies the "extra_subject_id" parameter into MathTutorActivity.subjectId and ignores any other
 * target.
 */
package com.draratec.torralin.home.hub.tutor

import androidx.annotation.Keep
import com.aleyn.router.parser.DefaultParamParser

@Keep
@Suppress("all")
object `MathTutorActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target is MathTutorActivity) {
            // A null parse result leaves subjectId at its current value.
            DefaultParamParser.parseDefault<Long>(
                target,
                "extra_subject_id",
                Long::class.java
            )?.let { target.subjectId = it }

        }
    }
}
