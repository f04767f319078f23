/*
 * Click handler that reports a SETTING analytics event for the group. It then uses LRouter to open
 * /quavaro/StudyGroupEdit, passing the group id as extra_group_id and using AppContextHolder's
 * context.
 */
package app.studygroup.meetinguser

import android.view.View
import app.touch.DebouncedClickListener
import com.aleyn.router.LRouter
import com.draratec.torralin.common.stat.AnalyticsReporter as EventTracker
import appcontext.AppContextHolder

class SettingClick(val groupId: String) : DebouncedClickListener(200) {
    override fun onDebouncedClick(v: View) {
        EventTracker.track(groupId, EventTracker.StatCategory.SETTING, null)
        LRouter.build("/quavaro/StudyGroupEdit")
            .withString("extra_group_id", groupId)
            .navigation(AppContextHolder.getContext())
    }
}
