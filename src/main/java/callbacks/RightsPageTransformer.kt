package callbacks

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.min

/**
 * Shrinks the benefit cards beside the current one, so the current card stands out.
 */
class RightsPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.scaleY = 1f - 0.1f * min(1f, abs(position))
    }
}
