/*
 * Runs one of several no-argument actions chosen by id against the captured t, which each branch
 * casts to the type it expects, so a t that doesn't match its id throws ClassCastException.
 * Branches build a Unit object descriptor, wire a web page's form-submitted callback, start a mock
 * exercise or a login, attach load-more paging to a list, and refresh a reward screen. Most
 * branches return Unit, and every id above 4 falls to the level-up branch.
 */
package app.actions

import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.launchRequest
import com.draratec.torralin.common.stat.EventReporter
import com.draratec.torralin.home.challenge.view.level.PrideView
import com.draratec.torralin.home.hub.HubFragment
import com.draratec.torralin.home.hub.HubFragment.NoOpNavCallback2
import com.draratec.torralin.home.hub.studygroup.group.StudyGroupListActivity
import com.draratec.torralin.home.hub.studygroup.group.StudyGroupListActivity.PagingListener
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.reward.RewardLoadTask
import com.draratec.torralin.web.WebViewActivity
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import app.paging2.LoadMoreAttacher as LoadMore
import com.aleyn.router.LRouter
import appcontext.AppContextHolder as Activities

class SwitchFunction0(@JvmField val t: Any?, @JvmField val id: Int) : () -> Any? {

    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        return when (id) {
            // Builds an OBJECT descriptor for kotlin.Unit, with SwitchFunction1 id 0 as the
            // builder block, which sets the annotation list to empty.
            0 -> buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT, builder = SwitchFunction1(t, 0))
            // The injected script registers the form-submitted listener once per page: the window
            // flag makes later evaluations skip registration, so the bridge's onFormSubmitted is
            // not called twice for one event.
            1 -> {
                (t as WebViewActivity).binding.webView.evaluateJavascript(
                    "if (window.hasFormSubmittedListener == null) { window.addEventListener('Tally.FormSubmitted', (payload) => { window.android.onFormSubmitted(); }); window.hasFormSubmittedListener = true;}",
                    null
                )
                Unit
            }
            2 -> {
                // Logged-out users are routed to the login screen with an empty source; only
                // logged-in users get the time stamp and the click event.
                if (!UserManager.isLoggedIn()) {
                    LRouter.build("/quavaro/Login")
                        .withString("source", "")
                        .navigation(Activities.current(), NoOpNavCallback2())
                } else {
                    val viewModel = (t as HubFragment).homeViewModel
                    viewModel.mockExerciseTime.value = System.currentTimeMillis()
                    val map = LinkedHashMap<String, String>()
                    map["source"] = "1"
                    EventReporter.report("mock_exercise_click", map)
                }
                Unit
            }
            3 -> {
                val activity = t as StudyGroupListActivity
                val rvContent = activity.binding.rvContent
                // This branch returns whatever the attach call returns, not Unit.
                LoadMore.attachLoadMoreAdapter(rvContent, activity.listAdapter, PagingListener(activity))
            }
            4 -> {
                val fragment = t as EarnRewardFragment
                val activity = fragment.requireActivity()
                KeyboardUtils.hideSoftInput(activity)
                val viewModel = fragment.viewModel
                viewModel.lastClickTime = System.currentTimeMillis()
                val viewModel1 = fragment.viewModel
                viewModel1.rewardPending = false
                val viewModel2 = fragment.viewModel
                // A new reward load starts only when none is running; the keyboard, click time and
                // pending flag are reset either way.
                if (!viewModel2.loading.get()) {
                    viewModel2.launchRequest(block = RewardLoadTask(viewModel2, fragment.source, null))
                }
                Unit
            }
            else -> {
                (t as PrideView).levelUp?.invoke()
                Unit
            }
        }
    }
}
