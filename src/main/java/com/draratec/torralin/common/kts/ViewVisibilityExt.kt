package com.draratec.torralin.common.kts

import android.view.View

/** Hides the view but keeps its space in the layout. */
fun View.invisible() {
    visibility = View.INVISIBLE
}
