/*
 * Runs one of several screen actions chosen by id on an owner passed as Any, casting it to the
 * type that case needs, so a mismatched owner throws ClassCastException. Some cases return a value
 * for the caller, such as a decoded bitmap or a screen capture callback; the others act and return
 * Unit.
 */
package home.actions

import bundles.BundleBuilder
import com.draratec.torralin.common.R.drawable
import com.draratec.torralin.common.audio.record.ActionRunner
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.stat.StatTracker
import com.draratec.torralin.common.utils.AppActions as BrowserUtils
import com.draratec.torralin.common.views.mask.CropMaskView
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.ask.history.HistoryActivity
import com.draratec.torralin.home.ask.main.ChatActionHandler
import com.draratec.torralin.home.HomeScreenCaptureCallback
import com.draratec.torralin.home.hub.HubFragment
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.studygroup.chat.view.MeetingUserListView
import com.draratec.torralin.reward.EarnRewardFragment
import app.router.RouteBuilder
import appcontext.AppContextHolder as AppHolder

class HomeActionInvoker(
    val owner: Any,
    val id: Int,
) : () -> Any {
    override fun invoke(): Any = when (id) {
        // Passes the scan frame drawable and the mask's textTopMargin to decodeScaledBitmap.
        0 -> with(owner as CropMaskView) { decodeScaledBitmap(drawable.ic_scan_frame_ld, textTopMargin) }
        // Builds a new callback on every call instead of reusing one.
        1 -> HomeScreenCaptureCallback(owner as HomeActivity)
        2 -> (owner as HistoryActivity).screenCaptureCallback
        // The entrance event is logged before the login check, so logged-out taps are counted too;
        // those users are sent to the login route with an empty source.
        3 -> {
            StatTracker.logEvent("math_tutor_entrance", mutableMapOf("source" to "1"))
            if (!UserManager.isLoggedIn()) {
                RouteBuilder.buildNavigator("/quavaro/Login", null, 2, null, BundleBuilder.create())
                    .withString("source", "")
                    .navigation(AppHolder.getApp(), HubFragment.NoOpNavCallback4())
            } else {
                val gameViewModel = (owner as HubFragment).gameViewModel
                // Syncs game info under the view model's loading state, handing errors to
                // ChatActionHandler(1).
                gameViewModel.launchOnLifecycle(
                    loadingState = gameViewModel.loadingState,
                    onError = ChatActionHandler(1),
                    block = { gameViewModel.syncGameInfoData() }
                )
            }
            Unit
        }
        4 -> {
            // The group is loaded before joining (this version's chat page loads in the screen's
            // initView). With no join result, the room is not joined.
            val mActivity = owner as StudyGroupChatActivity
            ActionRunner(mActivity, 5)()
            mActivity.joinResult?.let {
                mActivity.joinGroupRoom(it)
            }
            Unit
        }
        5 -> {
            BrowserUtils.openUrl(
                (owner as EarnRewardFragment).requireActivity(),
                "https://www.tiktok.com/@sample.account"
            )
            Unit
        }
        else -> {
            (owner as MeetingUserListView).join?.invoke()
            Unit
        }
    }
}
