/*
 * Supplies one of several zero-argument actions chosen by caseId: a new empty JSON object, a new
 * FreeIntroduceState, or navigation to the game subject route; any other id returns Unit.
 */
package com.draratec.torralin.common.auth

import appcontext.AppContextHolder
import com.aleyn.router.LRouter
import com.draratec.torralin.home.account.subscribe.free.FreeIntroduceState
import com.google.gson.JsonObject
import kotlin.jvm.functions.Function0

/** 统一处理业务分发逻辑 **/
class DispatchFunction0(val caseId: Int) : Function0<Any> {
    override fun invoke(): Any {

        return when (caseId) {
            0 -> JsonObject()
            1 -> FreeIntroduceState()
            2 -> {
                LRouter.build("/quavaro/GameSubject")
                    .withBoolean("extra_from_map", true)
                    .navigation(AppContextHolder.app)
                // The navigation result is dropped so this case yields Unit like the default.
                Unit
            }
            else -> {
                Unit
            }
        }
    }
}
