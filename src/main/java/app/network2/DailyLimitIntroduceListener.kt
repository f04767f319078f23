/*
 * Handles a tap in the daily-limit dialog, ignoring repeat taps within 200 ms. It routes to the
 * free-introduce screen with the daily-limit stat source attached, then dismisses the dialog.
 */
package app.network2

import android.view.View
import app.touch.DebouncedClickListener
import com.aleyn.router.LRouter
import com.draratec.torralin.common.network.interceptor.DailyLimitDialog
import com.draratec.torralin.common.stat.StatSource
import appcontext.AppContextHolder

class DailyLimitIntroduceListener(val dialog: DailyLimitDialog) : DebouncedClickListener(200L) {
    override fun onDebouncedClick(v: View) {
        val source = StatSource.DAILY_LIMIT.value
        LRouter.build("/answerai/FreeIntroduce1")
            .withString("source", source)
            .navigation(AppContextHolder.currentActivity())

        dialog.dismiss()
    }
}
