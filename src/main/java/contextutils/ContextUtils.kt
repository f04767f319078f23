package contextutils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

/** The activity behind a view's context: the FragmentActivity it belongs to, and whether it is gone. */
object ContextUtils {
    fun findFragmentActivity(context: Context?): FragmentActivity? = findActivity(context) as? FragmentActivity

    /** True when there is no activity behind [context] or it is finishing or destroyed. */
    fun isUnavailable(context: Context?): Boolean = findActivity(context)?.let { it.isFinishing || it.isDestroyed } ?: true

    private fun findActivity(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
