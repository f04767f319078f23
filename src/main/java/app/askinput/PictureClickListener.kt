/*
 * Handles a debounced tap (200 ms) on the picture entry of the ask input. Logged-out users are
 * routed to the login screen and nothing else happens. Logged-in users get the view's picture
 * action run, followed by two analytics events.
 */
package app.askinput

import android.view.View
import bundles.BundleBuilder
import appcontext.AppContextHolder
import app.router.RouteBuilder as RouterHelper
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.StatMenuType
import com.draratec.torralin.home.ask.main.view.AskInputView

internal class PictureClickListener(val view: AskInputView) : DebouncedClickListener(200L) {
    override fun onDebouncedClick(v: View) {
        val isLoggedIn = UserManager.isLoggedIn()
        if (!isLoggedIn) {
            RouterHelper.build("/quavaro/Login", null, 2, null, BundleBuilder.create())
                .withString("source", "")
                .navigation(
                    AppContextHolder.get(),
                    LoginNavCallback(),
                )
            return
        }
        view.picture.invoke()
        AnalyticsReporter.logEvent(
            "askai_input_entrance",
            mapOf("class" to "2"),
        )
        // Login status is read again after the picture action. This branch is only reached when
        // logged in, so state is "1" unless that action logged the user out.
        val isLoggedIn2 = UserManager.isLoggedIn()
        val map = LinkedHashMap<String, String>()
        map["class"] = StatMenuType.ALBUM.value
        map["state"] = if (isLoggedIn2) "1" else "0"
        map["source"] = "8"
        AnalyticsReporter.logEvent("create_pic_click", map)
    }
}
