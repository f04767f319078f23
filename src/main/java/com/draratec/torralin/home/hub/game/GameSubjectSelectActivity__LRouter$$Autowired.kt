/*
 * Copies router-supplied extras into a GameSubjectSelectActivity and ignores any other target.
 */
package com.draratec.torralin.home.hub.game

import androidx.annotation.Keep
import com.aleyn.router.parser.DefaultParamParser

@Keep
internal object `GameSubjectSelectActivity__LRouter$$Autowired` {

    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target is GameSubjectSelectActivity) {
            bindParams(target)
        }
    }

    private fun bindParams(target: GameSubjectSelectActivity) {
        // A null parse result leaves fromMap at its default of true.
        DefaultParamParser.parseDefault(target,"extra_from_map",Boolean::class.java)?.let { target.fromMap = it }
    }

}
