/*
 * Every overload ends in the same rounding: it scales by the context's display metrics, adds 0.5,
 * then truncates. The Int and alias overloads all delegate to the Float dpToPx.
 */
package density

import android.content.Context
import android.util.TypedValue

/** dp and sp to pixels, rounded to the nearest pixel. */
object DensityUtils {

    /**
     * Worked example: 10dp at density 2.625 gives 26.25. Adding 0.5 makes 26.75, which truncates
     * to 26 px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics) + 0.5f).toInt()

    @JvmStatic fun dpToPx(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())
    @JvmStatic fun dp(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())
    @JvmStatic fun dp2px(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())
    @JvmStatic fun dp2px(context: Context, dp: Float): Int = dpToPx(context, dp)

    /**
     * Uses the sp unit, so the user's font size setting also scales the result.
     */
    @JvmStatic
    fun sp(context: Context, sp: Int): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics) + 0.5f).toInt()

    @JvmStatic fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
