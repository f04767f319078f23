package app.callbacks2

import util.EditCommitter
import com.draratec.torralin.common.views.voice.RoundedBarView
import com.draratec.torralin.splash.login.DebugSetBaseUrlDialog
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.q5_2
import com.vungle.ads.n_2

/**
 * Runs one of several deferred actions on [target], selected by [kind].
 */
class ActionRunnable(val target: Any?, val kind: Int) : Runnable {

    /**
     * cls is target under another name.
     */
    private val cls: Any?
        get() = target
    override fun run() {
        when (kind) {
            0 -> {
                val dialog: DebugSetBaseUrlDialog = cls as DebugSetBaseUrlDialog
                // The edit is committed only while the dialog is active.
                if (dialog.isActive()) {
                    EditCommitter.commit(dialog.binding.edit)
                }
            }

            1 -> (cls as androidx.camera.core.f_2).f()
            2 -> LevelPlayNativeAd.c(cls as LevelPlayNativeAd?)
            3 -> {
                val barView: RoundedBarView = cls as RoundedBarView
                val layoutParams = barView.layoutParams
                if (layoutParams == null) {
                    throw java.lang.NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                }
                // toInt truncates the float, so 12.7 becomes 12.
                layoutParams.height = barView.realHeight.toInt()
                barView.invalidate()
                // Assigning the params back makes the view lay out again at the new height.
                barView.layoutParams = layoutParams
            }

            // Any kind other than 0 to 4 expects an h_2 target.
            4 -> q5_2.K(cls as q5_2?)
            else -> n_2.b(cls as com.vungle.ads.internal.executor.h_2)
        }
    }
}
