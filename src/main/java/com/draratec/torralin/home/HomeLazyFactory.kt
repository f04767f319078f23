/*
 * Zero-argument factory whose case selects the result. Case 0 builds the five bottom tabs. Case 3
 * opens login or history depending on login state. Case 4 creates a StudyGroupListAdapter. Cases
 * 1, 2, 5 and 6 return Unit, and any other value, negative ones included, creates a
 * SuperAIReadyDialog.
 */
package com.draratec.torralin.home

import navigation.TabItem
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import com.draratec.torralin.home.hub.HubFragment
import com.draratec.torralin.home.hub.studygroup.group.StudyGroupListAdapter
import app.askinput.NoOpNavCallback
import appcontext.AppContextHolder

// Shared no-argument factory; `case` selects what is produced
class HomeLazyFactory(private val case: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (case) {
            // Bottom tabs: index, tab id, name
            0 -> {
                // List order is pager position, and ids are not in position order: taskCenter 4102
                // sits at index 2 and learning 4101 at index 4. Callers must therefore match tabs
                // by id, not by index.
                listOf(
                    TabItem(0, 4097L, "ocr"),
                    TabItem(1, 4098L, "ask"),
                    TabItem(2, 4102L, "taskCenter"),
                    TabItem(3, 4100L, "hub"),
                    TabItem(4, 4101L, "learning")
                )
            }

            1 -> Unit
            2 -> Unit
            3 -> {
                // Guests go to login with an empty source and a no-op callback. Signed-in users
                // open history on tab 1, and the click is logged with class 3.
                if (!UserManager.isLoggedIn) {
                    LRouter.build("/quavaro/Login")
                        .withString("source", "")
                        .navigation(AppContextHolder.get(), NoOpNavCallback())
                } else {
                    LRouter.build("/quavaro/History")
                        .withInt("tab", 1)
                        .navigation(AppContextHolder.get())
                    AnalyticsReporter.logEvent("history_entrance_click", mapOf("class" to "3"))
                }
                Unit
            }

            4 -> StudyGroupListAdapter()
            5 -> Unit
            6 -> Unit
            else -> SuperAIReadyDialog()
        }
    }
}
