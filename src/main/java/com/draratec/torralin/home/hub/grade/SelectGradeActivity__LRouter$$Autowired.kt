/*
 * Copies the router's "reverse" parameter into a SelectGradeActivity's reverse field; other
 * targets and null parse results leave everything unchanged.
 */
package com.draratec.torralin.home.hub.grade

import androidx.annotation.Keep
import com.aleyn.router.parser.DefaultParamParser

@Keep
object `SelectGradeActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        if(target is SelectGradeActivity) {
            DefaultParamParser.parseDefault(target, "reverse", Boolean::class.java)?.let {
                target.reverse = it
            }
        }
    }
}
