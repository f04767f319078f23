package app.runnables

import app.bridge.MultiCallback
import state.SetLikeStateLambda
import android.app.Activity
import android.app.Fragment
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.core.app.ActivityCompat
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.databinding.FragmentStep2Binding
import com.draratec.torralin.splash.welcome.step.StepAnimatorFragment
import com.draratec.torralin.strings.R
import com.ironsource.tt
import com.ironsource.zj
import com.vungle.ads.internal.b_2
import io.openim.android.sdk.listener.OnConversationListener
import livekit.org.webrtc.SurfaceTextureHelper
import util.StringResolver
import com.draratec.torralin.common.kts.setVisible
import checks.PermissionState
import drawables.AnimatedImageDrawable
import permission.PermissionFragment
import scheduler.Scheduler

/**
 * The type selects the action, and context is cast to the class that branch expects.
 */
class FragmentRunnable(private val context: Any, private val type: Int) : Runnable {

    override fun run() {
        val context = context
        when (type) {
            0 -> (context as SetLikeStateLambda).execute()
            1 -> ActivityCompat.a(context as Activity)
            2 -> {
                // PDF too large
                val messageOfReason: String =
                    StringResolver.getString(R.string.ask_pdf_too_large, null)
                // The string is resolved before the cast, so the toast text never depends on the
                // fragment.
                val fragment = (context as AskFragment)
                fragment.showToast(messageOfReason, 0)
            }
            3 -> {
                // The animation view is made visible and given its file before f() is called on
                // it.
                val fragment = (context as StepAnimatorFragment)
                val lottieAnimationView = (fragment.binding as FragmentStep2Binding).lottieAnimationView
                lottieAnimationView.setVisible()
                (fragment.binding as FragmentStep2Binding).lottieAnimationView.setAnimation("lottie/tutorial.json")
                (fragment.binding as FragmentStep2Binding).lottieAnimationView.f()
            }
            4 -> {
                val drawable = context as Drawable
                // The drawable is made visible without restarting it. It is started only if not
                // already running, so repeated posts don't restart it.
                drawable.setVisible(true, false)
                // This throws ClassCastException if the drawable is not an AnimatedImageDrawable.
                val animatable: Animatable = drawable as AnimatedImageDrawable
                if (!animatable.isRunning) {
                    animatable.start()
                }
            }
            5 -> tt.e(context as tt)
            6 -> zj.l(context as zj)
            7 -> b_2.a.f(context as b_2)
            8 -> com.vungle.ads.internal.presenter.f_2.e(context as com.vungle.ads.internal.presenter.f_2)
            9 -> {
                val permissionFragment: Fragment = context as PermissionFragment
                val fragmentActivity = permissionFragment.activity
                // A detached fragment has no activity, so nothing is delivered and the callback is
                // kept.
                if (fragmentActivity != null) {
                    val granted = PermissionState.isGranted(fragmentActivity)
                    val message = "PermissionFragment onActivityResult: $granted"
                    // The callback is cleared after delivery so the result reaches it only once.
                    PermissionFragment.callback?.onResult(granted)
                    PermissionFragment.callback = null
                    // commitAllowingStateLoss lets the removal go through even after the activity
                    // state was saved.
                    permissionFragment.fragmentManager.beginTransaction().remove(permissionFragment).commitAllowingStateLoss()
                }
            }
            10 -> (context as OnConversationListener).onSyncServerStart()
            11 -> {
                val scheduler = context as Scheduler
                // The work is posted through the scheduler's dispatcher as MultiCallback type 6
                // rather than run inline.
                scheduler.dispatcher.dispatch(MultiCallback(scheduler, 6))
            }
            12 -> SurfaceTextureHelper.a(context as SurfaceTextureHelper)
            else -> (context as androidx.camera.core.f_2).f()
        }
    }
}
