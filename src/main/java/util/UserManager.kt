package util

import android.app.Activity
import com.blankj.utilcode.util.KeyboardUtils

/** Soft-keyboard show/hide listening of a screen (blankj's KeyboardUtils). */
object UserManager {
    fun subscribe(activity: Activity, listener: KeyboardUtils.OnSoftInputChangedListener) =
        KeyboardUtils.registerSoftInputChangedListener(activity, listener)

    fun release(activity: Activity) = KeyboardUtils.unregisterSoftInputChangedListener(activity.window)
}
