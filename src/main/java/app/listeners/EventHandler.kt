/*
 * Works as a one-argument function whose branch is chosen by the type given at construction. Each
 * call casts its argument to that branch's class, so a mismatch throws ClassCastException, and
 * every call returns Unit. Type 3 writes a tagged log line under "ConfigManager". Type 4 uses a
 * math game result to open either the subject picker or a game directly.
 */
package app.listeners

import android.view.View
import com.aleyn.router.LRouter
import com.draratec.torralin.common.kts.logTagged
import com.draratec.torralin.common.network.model.MathGameResult
import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.history.entity.HistoryEntity
import appcontext.AppContextHolder

class EventHandler(private val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                p1 as HistoryEntity
            }
            1 -> {
                p1 as String
            }
            2 -> {
                p1 as View
            }
            3 -> {
                p1 as Throwable
                logTagged("配置拉取错误", "ConfigManager")
            }
            4 -> {
                p1 as MathGameResult
                // An id of 0 goes straight to GameSubject. For example, id 7 with a matching entry
                // in gameSubjectList opens GameProcess with that entry, while id 7 with no match,
                // or with a null list, also falls back to GameSubject.
                if (p1.userSubjectId != 0L) {
                    val gameSubject = p1.gameSubjectList?.firstOrNull { it.subjectId == p1.userSubjectId }
                    if (gameSubject == null) {
                        LRouter.build("/quavaro/GameSubject").withBoolean("extra_from_map", false)
                            .navigation(AppContextHolder.get())
                    } else {
                        LRouter.build("/quavaro/GameProcess").withParcelable("extra_subject", gameSubject)
                            .navigation(AppContextHolder.get())
                    }
                } else {
                    LRouter.build("/quavaro/GameSubject").withBoolean("extra_from_map", false)
                        .navigation(AppContextHolder.get())
                }
            }
            5 -> {
                p1 as ChatListEventClick
            }
            else -> {
                p1 as View
            }
        }
        return Unit
    }
}
