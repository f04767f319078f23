/*
 * Copies the "title" and "source" route parameters into a PersonalizedLearningWebActivity. Any
 * other target is ignored, and a parameter that parses to null leaves its field unchanged.
 */
package com.draratec.torralin.web.personalizedlearning

import androidx.annotation.Keep
import com.aleyn.router.parser.DefaultParamParser

@Keep
public object `PersonalizedLearningWebActivity__LRouter$$Autowired` {

    @JvmStatic
    public fun autowiredInject(target: Any) {
        if (target !is PersonalizedLearningWebActivity) return
        DefaultParamParser.parseDefault(target, "title", String::class.java)?.let {
            target.title = it
        }
        DefaultParamParser.parseDefault(target, "source", Int::class.java)?.let {
            target.source = it
        }
    }
}
