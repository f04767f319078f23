/*
 * Holds mutable shape settings and makes a new GradientDrawable from them on each build.
 */
package app.values

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/** Builds a GradientDrawable from [state]: shape, fill, stroke and corner radius (px). */
class ShapeDrawableBuilder {
    class State {
        var shape = GradientDrawable.RECTANGLE
        var solidColor = 0
        var strokeWidth = 0
        var strokeColor = 0
        var cornerRadius = 0f
    }

    /**
     * ShapeBuilder writes this object's fields directly.
     */
    val state = State()

    /**
     * The radius is stored in px as a float; no dp conversion happens.
     */
    fun setCornerRadius(radius: Int) = apply { state.cornerRadius = radius.toFloat() }

    fun build(): Drawable {
        val s = state
        return GradientDrawable().apply {
            shape = s.shape
            setColor(s.solidColor)
            // With the defaults, a width of 0 and color 0 (fully transparent), no border shows.
            setStroke(s.strokeWidth, s.strokeColor)
            cornerRadius = s.cornerRadius
        }
    }
}
