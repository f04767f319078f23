/*
 * Runs the optional check-in action on clicks filtered by the debounced base listener.
 */
package com.draratec.torralin.reward.checkin

import android.view.View
import app.touch.DebouncedClickListener

class CheckInClickListener(private val action: (() -> Unit)?) : DebouncedClickListener(200) {
    override fun onDebouncedClick(v: View) {
        action?.invoke()
    }
}
