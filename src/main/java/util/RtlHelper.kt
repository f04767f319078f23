package util

import android.text.TextUtils
import android.view.View
import java.util.Locale

/** Whether the app's current language is written right to left. */
object RtlHelper {
    @JvmStatic
    fun isRtl(): Boolean = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}
