/*
 * Works as a one-argument function whose branch is fixed by the type given at construction. Each
 * call casts its argument to that branch's class, so a mismatched argument throws
 * ClassCastException, and every call returns Unit. Type 2 sends an H5 report to MapEventStat, and
 * type 3 pushes a countdown value into ApHeartManager.
 */
package app.listeners

import android.view.View
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.stat.MapEventStat
import com.draratec.torralin.home.hub.ap.ApHeartManager
import com.caldazo.base.H5ReportEntity
import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.history.entity.HistoryEntity
import com.caldazo.learning.entity.DeepGoogleEntity
import logging.AppLogger as Logger

class DeepEventHandler(private val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                p1 as HistoryEntity
            }
            1 -> {
                p1 as DeepGoogleEntity
            }
            2 -> {
                p1 as H5ReportEntity
                // A null name or null params fall back to empty values, so logEvent runs even
                // then.
                val str = p1.eventName ?: ""
                val param = p1.params ?: emptyMap()
                MapEventStat.logEvent(str, param)
            }
            3 -> {
                p1 as Int
                ApHeartManager.remainingSeconds = p1
                ApHeartManager.starCount.sendValue(p1)
                Logger.tag("countdown")
                Logger.log(p1.toString())
            }
            4 -> {
                p1 as ChatListEventClick
            }
            else -> {
                p1 as View
            }
        }
        return Unit
    }
}
