/*
 * Routes one callback argument to a screen-specific action chosen by kind. Each branch casts
 * target to the screen or view model it expects and p1 to that screen's payload, then updates
 * views, runs script in a web view, finishes an activity or opens the crop screen. Kind, target
 * type and payload type have to match, because a mismatch fails the cast with ClassCastException.
 * The result is always Unit.
 */
package ui.callbacks

import android.app.Activity
import android.view.View
import callback.DismissCallback
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.flashcards.list.FlashCardListActivity
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.account.edit.EditProfileActivity
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.hub.ap.challenge.ApChallengeStartFragment
import com.draratec.torralin.home.hub.ap.unit.ApUnitMapActivity
import com.draratec.torralin.web.WebViewActivity
import ocr.PhotoPreHandleResult

@Suppress("UNCHECKED_CAST")
class ActivityCallback(val target: Any, val kind: Int) : DismissCallback {
    override fun invoke(p1: Any?): Any? {
        val t = target
        when (kind) {
            0 -> {
                // WebViewActivity: page loading progress
                val p = p1 as Int
                // Progress is passed through unchanged, so p must already be on the indicator's
                // scale, and true asks for an animated change.
                val progressIndicator = (t as WebViewActivity).binding.progressIndicator
                progressIndicator.setProgressCompat(p, true)
            }
            1 -> {
                // FlashCardListActivity: loading the list failed
                val b = p1 as Boolean // unused
                val cardView = (t as FlashCardListActivity).binding.cardView
                cardView.evaluateJsWhenReady("window.fcardlist.finishLoadError();", null)
            }
            2 -> {
                // EditProfileActivity: close with RESULT_OK once saved
                val p = p1 as Boolean
                // A false argument does nothing and leaves the screen open.
                if (p) {
                    val activity = t as EditProfileActivity
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            3 -> {
                // AskFragment: open the crop screen for a picked photo
                val p = p1 as PhotoPreHandleResult
                val rect = p.textBound
                val uri = p.imageUri
                val f = t as AskFragment
                val context = f.requireContext()
                // Mode falls back to 3 when the host is not HomeActivity or questionMode is null,
                // so inside HomeActivity with questionMode 1 the mode is 1.
                val mode = if (f.requireActivity() is HomeActivity) f.getHomeViewModel().questionMode.value ?: 3 else 3
                // Only questionMode 1 forces the flag off; any other value, null included, passes
                // p.useGpt4 through, so the fallback mode 3 can still carry true.
                val useGpt4o = if (f.getHomeViewModel().questionMode.value == 1) false else p.useGpt4
                val showFreeText = f.getHomeViewModel().showFreeText
                AppNavigator.navigateToCrop(context, uri, rect, mode, useGpt4o, showFreeText, true, f.cropLauncher)
            }
            4 -> {
                // AskViewModel: clear the text on error
                (t as AskViewModel).shareImagePath.value = ""
            }
            5 -> {
                // ApChallengeStartFragment: heart countdown tick
                val p = p1 as Int
                val frag = t as ApChallengeStartFragment
                // Ticks that arrive while the heart-empty view is hidden are dropped.
                if (frag.binding.heartEmptyView.visibility == View.VISIBLE) {
                    frag.binding.heartEmptyView.setCountDownSecond(p)
                }
            }
            else -> {
                // ApUnitMapActivity: heart countdown tick
                val p = p1 as Int
                (t as ApUnitMapActivity).heartBannerView?.setCountDownSecond(p)
            }
        }
        // Every kind reaches this return, including any value outside 0 to 5, which lands in the
        // last branch.
        return Unit
    }
}

// The screens' members in the form the cases call them.
private fun AskFragment.getHomeViewModel() = homeViewModel
/**
 * These setters only assign countDownSecond, and the ApUnitMapActivity branch skips the call when
 * heartBannerView is null.
 */
private fun com.draratec.torralin.home.hub.ap.question.view.HeartEmptyView.setCountDownSecond(seconds: Int) { countDownSecond = seconds }
private fun com.draratec.torralin.home.hub.ap.question.view.ApHeartBannerDetailView.setCountDownSecond(seconds: Int) { countDownSecond = seconds }
