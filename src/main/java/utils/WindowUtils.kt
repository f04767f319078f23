package utils

import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object WindowUtils {
    /** How far the soft keyboard covers the window now: 0 when it is hidden. */
    fun inset(window: Window): Int =
        ViewCompat.getRootWindowInsets(window.decorView)?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
}
