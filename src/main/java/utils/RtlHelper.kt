package utils

import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import java.util.Locale

/** Whether the app's language is written right to left. */
object RtlHelper {
    fun isRtl(): Boolean = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL
}
