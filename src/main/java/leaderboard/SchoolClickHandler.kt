package leaderboard

import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.network.model.School
import com.draratec.torralin.home.hub.ap.board.ApLeaderBoardActivity

/** The school prompt's field tapped: the school search opens on the given (or stored) school; the pick comes back to the board. */
class SchoolClickHandler(private val school: School?, private val activity: ApLeaderBoardActivity) : () -> Unit {
    override fun invoke() {
        LRouter.build("/quavaro/SelectSchool")
            .withString("school", school?.schoolName ?: UserInfoUtils.getSchoolName())
            .withActivityLaunch(activity.activityResultLauncher)
            .navigation(activity)
    }
}
