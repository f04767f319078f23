package com.draratec.torralin.home.hub.ap.board.dialog

import android.animation.ValueAnimator
import kotlinx.coroutines.isActive

/**
 * Custom AnimatorUpdateListener that cancels scale‐down animation when the dialog is no longer active.
 */
internal class ScaleDownCancelListener(private val dialog: ApLeaderBoardAnimateDialog) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Once onStop cancels the dialog's scope, the next frame stops the scale-down.
        if (!dialog.isActive) animation.cancel()
    }
}
