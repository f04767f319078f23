package app.welcome.step

import android.os.Bundle
import androidx.compose.ui.graphics.colorspace.i_2
import androidx.compose.ui.graphics.colorspace.r_2
import androidx.fragment.app.FragmentResultListener
import app.camera.pipeline.SessionResolver
import app.camera.session.SessionManager
import app.futures.callback.FutureAdapter
import app.futures.listenable.ListenableResult
import app.futures.transform.ViewClickAction
import com.draratec.torralin.common.ad.admob.RewardedAdProvider
import com.draratec.torralin.splash.welcome.step.StepMainFragment
import com.draratec.torralin.strings.R
import com.flyjingfish.openimagelib.photoview.v_2
import com.flyjingfish.openimagelib.photoview.w_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * As with the other helpers, fragment is cast to a different type per override, so each method
 * needs its matching object.
 */
class StepMainResultHandler(@JvmField val fragment: Any?) : FutureAdapter.Resolver, i_2,
    OnUserEarnedRewardListener, FragmentResultListener, ViewClickAction {

    override fun a(d: Double): Double {
        val colorSpace = fragment as r_2
        // The mapped value is clamped to [e, f]. For example, with e = 0 and f = 1, a result of
        // 1.2 becomes 1.0. coerceIn throws if e exceeds f.
        return colorSpace.k.a(d).coerceIn(colorSpace.e, colorSpace.f)
    }

    override fun apply(input: Any?): ListenableResult<*> {
        val session = (fragment as SessionManager.Request).manager.session
        return FutureAdapter.getFuture(SessionResolver(session, 6))
    }

    /**
     * All fields are assigned before a() runs, so a() sees the new values whether it runs now (k
     * set) or after the next global layout through w_2.
     */
    fun applyPhotoParams(values: IntArray, index: Int, flag: Boolean) {
        val photoView = fragment as v_2
        photoView.g = values
        photoView.h = flag
        photoView.i = index
        if (photoView.k) {
            photoView.a()
        } else {
            photoView.a.viewTreeObserver.addOnGlobalLayoutListener(w_2(photoView))
        }
    }

    override fun attach(completer: FutureAdapter.Completer): Any {
        (fragment as TextureViewController).nextFrameCompleter.set(completer)
        return "textureViewImpl_waitForNextFrame"
    }

    /**
     * Missing keys read as false or null. The continue state is applied first, and the later flags
     * can only enable the button, never disable it.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val fragment = this.fragment as StepMainFragment
        result.run {
            val canContinue = getBoolean("key_enable_continue")
            fragment.userAge = getString("key_age_type")
            fragment.giftOpened = getBoolean("key_gift_opened")
            fragment.rewardShown = getBoolean("key_on_board")

            fragment.binding.continueTv.isEnabled = canContinue
            // An opened gift also relabels the button to OK.
            if (fragment.giftOpened) {
                fragment.binding.continueTv.text = fragment.getString(R.string.common_ok)
                fragment.binding.continueTv.isEnabled = true
            }

            if (fragment.rewardShown) {
                fragment.binding.continueTv.isEnabled = true
            }
        }
    }

    /**
     * This only records the flag.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (fragment as RewardedAdProvider).rewardEarned = true
    }
}
