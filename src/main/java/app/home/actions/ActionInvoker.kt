/*
 * Runs one of a fixed set of actions chosen by the integer type and returns a value whose kind
 * depends on that type. Types 1 and 2 work through side effects, leaving a LiveKit room or
 * navigating. Types 3 and 4 build and return new objects. Type 0 and any unknown type do nothing.
 * Because the return type is Any, callers must know which type yields which value.
 */
package app.home.actions

import bundles.BundleBuilder
import appcontext.AppContextHolder
import app.router.RouteBuilder
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import com.draratec.torralin.home.hub.HubFragment
import com.draratec.torralin.splash.welcome.step.SelectionItem

/**
 * Runs the action selected by [type].
 */
class ActionInvoker(@JvmField val type: Int) : () -> Any {

    /**
     * A new dialog or list is built on every call; nothing is cached between invocations.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> Unit
            1 -> {
                LiveKitManager.leaveRoom(true)
                Unit
            }
            2 -> {
                // Logged-out users go to the login route with a source extra. Only logged-in users
                // are reported to analytics and sent to the flashcard list, with extra_mock set to
                // false.
                if (!UserManager.isLoggedIn()) {
                    RouteBuilder.build("/quavaro/Login", null, 2, null, BundleBuilder.build())
                        .withString("source", "")
                        .navigation(AppContextHolder.getContext(), HubFragment.NoOpNavCallback())
                } else {
                    AnalyticsReporter.report("learning_flashcard_click", null, 6)
                    LRouter.build("/quavaro/FlashCardList").withBoolean("extra_mock", false)
                        .navigation(AppContextHolder.getContext())
                }
                Unit
            }
            3 -> SuperAIReadyDialog()
            // Fourteen items whose second argument runs from 1 to 14; all share 0 and false for
            // the other arguments.
            4 -> listOf(
                SelectionItem(0, 1, false),
                SelectionItem(0, 2, false),
                SelectionItem(0, 3, false),
                SelectionItem(0, 4, false),
                SelectionItem(0, 5, false),
                SelectionItem(0, 6, false),
                SelectionItem(0, 7, false),
                SelectionItem(0, 8, false),
                SelectionItem(0, 9, false),
                SelectionItem(0, 10, false),
                SelectionItem(0, 11, false),
                SelectionItem(0, 12, false),
                SelectionItem(0, 13, false),
                SelectionItem(0, 14, false)
            )
            else -> Unit
        }
    }
}
