/*
 * Wraps the gift-open content in a dialog that reports false for both user cancellation and
 * outside-touch cancellation.
 */
package com.draratec.torralin.gamification.reward.views

import androidx.compose.runtime.Composable

import com.draratec.torralin.common.views.dialog.BaseComposeDialog

class GiftOpenDialog : BaseComposeDialog() {
    /**
     * This is a plain field that is read during composition, so set it before showing, because
     * later changes do not recompose.
     */
    var giftType = 0
    @Composable
    override fun ComposeContent() {
        GiftOpenContent(giftType = giftType)
    }
    override fun isCancelableByUser(): Boolean {
        return false
    }

    override fun isCanceledOnOutsideTouch(): Boolean {
        return false
    }
}
