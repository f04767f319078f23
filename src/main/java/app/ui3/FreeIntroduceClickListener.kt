/*
 * On a debounced click, routes through LRouter to the FreeIntroduce1 page, passing the setting
 * statistics source and navigating from whatever context AppContextHolder currently returns.
 */
package app.ui3

import android.view.View
import appcontext.AppContextHolder
import app.touch.DebouncedClickListener
import com.aleyn.router.LRouter
import com.draratec.torralin.common.stat.StatSource

class FreeIntroduceClickListener(interval: Long) : DebouncedClickListener(interval) {
    override fun onDebouncedClick(view: View) {
        val source = StatSource.SETTING.value
        LRouter.build("/answerai/FreeIntroduce1").withString("source", source).navigation(AppContextHolder.currentContext())
    }
}
