/*
 * Copies the "extra_challenge_back" boolean into ApLeaderBoardActivity.challengeBack; other
 * targets and a missing value leave it unchanged.
 */
package com.draratec.torralin.home.hub.ap.board

import androidx.annotation.Keep
import com.aleyn.router.parser.DefaultParamParser

@Keep
object `ApLeaderBoardActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target is ApLeaderBoardActivity) {
            DefaultParamParser.parseDefault<Boolean>(target, "extra_challenge_back", Boolean::class.java)?.let {
                target.challengeBack = it
            }
        }
    }
}
