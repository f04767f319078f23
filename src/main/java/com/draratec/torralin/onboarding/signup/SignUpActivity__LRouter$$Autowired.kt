/*
 * Copies the router's "source" parameter into a SignUpActivity. Any other target is ignored, and a
 * null parse leaves the field unchanged.
 */
package com.draratec.torralin.onboarding.signup

import androidx.annotation.Keep

import com.aleyn.router.parser.DefaultParamParser

@Keep
object `SignUpActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target is SignUpActivity) {
            DefaultParamParser.parseDefault(target, "source", String::class.java)?.let {
                target.source = it
            }
        }
    }
}
