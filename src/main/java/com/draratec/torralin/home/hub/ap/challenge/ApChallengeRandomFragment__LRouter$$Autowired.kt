/*
 * Copies the "extra_start_ap" value, parsed as ApStartChallenge, onto
 * ApChallengeRandomFragment.startChallenge; other target types are ignored, and a null parse
 * leaves the field unchanged.
 */
package com.draratec.torralin.home.hub.ap.challenge

import androidx.annotation.Keep
import com.aleyn.router.parser.DefaultParamParser
import com.draratec.torralin.common.network.model.ApStartChallenge

@Keep
object `ApChallengeRandomFragment__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target is ApChallengeRandomFragment) {
            val targetContext = target as ApChallengeRandomFragment

            DefaultParamParser.parseDefault(target, "extra_start_ap", ApStartChallenge::class.java)?.let {
                targetContext.startChallenge = it
            }

        }
    }
}
