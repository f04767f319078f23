/*
 * Copies the "extra_start_ap" value, parsed as ApStartChallenge, onto
 * ApChallengeActivity.startChallenge; other target types are ignored, and a null parse leaves the
 * field unchanged.
 */
package com.draratec.torralin.home.hub.ap.challenge

import androidx.annotation.Keep
import com.aleyn.router.parser.DefaultParamParser
import com.draratec.torralin.common.network.model.ApStartChallenge

@Keep
object `ApChallengeActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target is ApChallengeActivity) {
            val targetContext = target as ApChallengeActivity

            DefaultParamParser.parseDefault(target, "extra_start_ap", ApStartChallenge::class.java)?.let {
                targetContext.startChallenge = it
            }

        }
    }
}
