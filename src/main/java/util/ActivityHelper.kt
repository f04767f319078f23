package util

import android.app.Activity
import com.blankj.utilcode.util.KeyboardUtils

/** Readies the activity for what the user does next: the soft keyboard goes away. */
object ActivityHelper {
    fun prepare(activity: Activity) = KeyboardUtils.hideSoftInput(activity)
    fun hideKeyboard(activity: Activity) = KeyboardUtils.hideSoftInput(activity)
}
