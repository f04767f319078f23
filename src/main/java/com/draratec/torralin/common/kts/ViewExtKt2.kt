package com.draratec.torralin.common.kts

import appcontext.AppContextHolder
import density.DensityUtils
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

/**
 * Takes a color resource id and resolves it against this view's theme.
 */
@ColorInt
fun View.resolveColor(colorResId: Int): Int {
    return ResourcesCompat.getColor(resources, colorResId, context?.theme)
}





/**
 * In the layout editor a fixed factor of 3 is used, so 10dp gives 30px.
 */
fun View.dpToPx(dp: Float): Int {
    return if (isInEditMode) {
        (dp * 3).toInt()
    } else {
        DensityUtils.dpToPx(AppContextHolder.getApp(), dp)
    }
}

fun ConstraintLayout.resolveDrawable(drawableResId: Int): Drawable? {
    return ResourcesCompat.getDrawable(resources, drawableResId, context?.theme)
}


fun View.getStringFromRes(resId: Int): String {
    return resources.getString(resId)
}



/**
 * The args must match the format specifiers in the string resource.
 */
fun ConstraintLayout.getFormattedString(resId: Int, vararg args: Any): String {
    return resources.getString(resId, *args)
}
