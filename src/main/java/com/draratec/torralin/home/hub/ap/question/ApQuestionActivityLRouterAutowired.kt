/*
 * Router injector for ApQuestionActivity. It parses the extra_ap_question argument as an
 * ApQuestionParam and stores it in param. Other targets are ignored, and a null result leaves
 * param unchanged.
 */
package com.draratec.torralin.home.hub.ap.question

import androidx.annotation.Keep
import com.aleyn.router.parser.DefaultParamParser
import com.draratec.torralin.common.network.model.ApQuestionParam

@Keep
object `ApQuestionActivity__LRouter$$Autowired` {

    @JvmStatic
    fun autowiredInject(target: Any) {
        val t = target as? ApQuestionActivity ?: return
        DefaultParamParser.parseDefault(
            target,
            "extra_ap_question",
            ApQuestionParam::class.java
        )?.let {
            t.param = it
        }
    }
}
