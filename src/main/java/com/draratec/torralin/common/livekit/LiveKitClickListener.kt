package com.draratec.torralin.common.livekit

import android.os.Parcelable
import android.view.View
import app.touch.DebouncedClickListener
import appcontext.AppContextHolder
import com.aleyn.router.LRouter

/**
 * A debounced click chosen by [kind]; kind 1 is the AP list's challenge card: its check button
 * opens the AP challenge start screen with no challenge yet.
 */
class LiveKitClickListener(interval: Long, private val kind: Int) : DebouncedClickListener(interval) {
    override fun onDebouncedClick(v: View) {
        when (kind) {
            1 -> LRouter.build("/quavaro/ApChallenge").withParcelable("extra_start_ap", null as Parcelable?)
                .navigation(AppContextHolder.getContext())
        }
    }
}
