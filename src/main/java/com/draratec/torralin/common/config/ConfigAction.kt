/*
 * Runs one of a few fixed app actions, chosen by the integer id given at construction, as a
 * no-argument function that returns Any. Only id 0 yields a real result, a Boolean; the other ids
 * act through side effects and return Unit.
 */
package com.draratec.torralin.common.config

import appcontext.AppContextHolder
import com.aleyn.router.LRouter
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.stat.StatTracker
import com.draratec.torralin.home.hub.ap.ApHeartManager
import logging.AppLogger

class ConfigAction(private val actionId:Int) : () -> Any {

    override fun invoke(): Any {

        // Ids other than 0, 1 and 2 do nothing and fall through to return Unit.
        when (actionId) {
            0 -> {
                // True only when the invite dialog type is 1 or 3; a type of 2, for example,
                // returns false.
                return ConfigValues.getInviteDialogType()==1L || ConfigValues.getInviteDialogType()==3L
            }
            1 -> {
                val from =  StatSource.DEEP_LEARN.source
                // The click event is recorded only for a non-empty source, but navigation to the
                // introduce page happens either way.
                if (!from.isNullOrEmpty()) {
                    StatTracker.trackDynamicClick("subscribe_entrance_click", mapOf("source" to from), "18d9kg")
                }
                LRouter.build("/answerai/FreeIntroduce1")
                    .withString("source", from)
                    .navigation(AppContextHolder.getContext())
            }
            2 -> {
                // Only a finished countdown (0 seconds) resets the star count to 0 and refreshes
                // the heart state; any other value only logs.
                if (ApHeartManager.remainingSeconds == 0) {
                    ApHeartManager.remainingSeconds = 0
                    ApHeartManager.starCount.sendValue(0)
                    ApHeartManager.refreshHeart()
                    AppLogger.tag("countdown")
                    AppLogger.debug("倒计时结束")
                } else {
                    AppLogger.tag("countdown")
                    AppLogger.debug("倒计时取消")
                }

            }
            3->{}
            else -> {
                // (Compose's class-stability read of StudyGroupTaskView, no effect: Kotlin can't name it.)
            }
        }
        return Unit
    }
}
