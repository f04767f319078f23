package app.values

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/** A button background: the fill, and the pressed fill while it is pressed; corner radius in px. */
class ShapeBuilder {
    private val normal = ShapeDrawableBuilder()
    private val pressed = ShapeDrawableBuilder()

    fun shape(shape: Int) = apply { normal.state.shape = shape; pressed.state.shape = shape }
    fun solidColor(color: Int) = apply { normal.state.solidColor = color }
    fun pressedColor(color: Int) = apply { pressed.state.solidColor = color }
    fun cornerRadius(radius: Int) = apply { normal.setCornerRadius(radius); pressed.setCornerRadius(radius) }

    fun build(): Drawable = StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_pressed), pressed.build())
        addState(intArrayOf(), normal.build())
    }
}
