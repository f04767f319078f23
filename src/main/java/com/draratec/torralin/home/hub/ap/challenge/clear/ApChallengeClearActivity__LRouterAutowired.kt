package com.draratec.torralin.home.hub.ap.challenge.clear

import androidx.annotation.Keep
import com.aleyn.router.parser.DefaultParamParser

@Keep
object `ApChallengeClearActivity__LRouter$$Autowired` {
    /**
     * Param Injector
     *
     * @param target Activity , fragment, view etc.
     */
    @JvmStatic
    fun autowiredInject(target: Any) {
        // Targets of any other type are ignored.
        if(target is ApChallengeClearActivity) {
            //---------- Autowired Param injector start ------------
            (DefaultParamParser.parseDefault(target,"extra_challenge_id", Long::class.javaPrimitiveType) as Long?)?.let {
                target.challengeId = it
            }
            //---------- Autowired Param injector end   ------------
        }
    }
}
