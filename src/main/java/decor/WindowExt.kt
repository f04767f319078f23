package decor

import android.graphics.drawable.ColorDrawable
import android.view.Window

/** Fills the window's background with one colour (0 / Color.TRANSPARENT for a see-through window). */
fun Window.setWindowBackground(color: Int) {
    setBackgroundDrawable(ColorDrawable(color))
}
