/*
 * Copies router parameters into a UserSurveyActivity's fields. Each value is written only when the
 * parser returns non-null, so the field defaults stay otherwise.
 */
package com.draratec.torralin.gamification.reward

import androidx.annotation.Keep
import com.aleyn.router.parser.DefaultParamParser

@Keep
object `UserSurveyActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        // Other target types are ignored.
        if (target is UserSurveyActivity) {
            DefaultParamParser.parseDefault<String>(target, "/EXTRA_VIP_URL", String::class.java)
                ?.let { target.vipUrl = it }
            DefaultParamParser.parseDefault<String>(target, "/EXTRA_UNVIP_URL", String::class.java)
                ?.let { target.unvipUrl = it }
            DefaultParamParser.parseDefault<String>(target, "from_page", String::class.java)
                ?.let { }
            DefaultParamParser.parseDefault<Int>(target, "is_from_task_id", Int::class.java)
                ?.let { target.fromTaskId = it }
        }
    }
}
