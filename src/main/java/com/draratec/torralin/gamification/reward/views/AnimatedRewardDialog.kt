/*
 * Shows the animated reward content in a non-cancelable dialog, and keeps the amount and finish
 * callback in Compose state so the content can read them while it is shown.
 */
package com.draratec.torralin.gamification.reward.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf

import com.draratec.torralin.common.views.dialog.BaseComposeDialog

class AnimatedRewardDialog : BaseComposeDialog() {
    /**
     * This is Compose state, so setting it after the dialog is shown recomposes the content with
     * the new amount.
     */
    val rewardAmount = mutableStateOf(0)
    val onFinished = mutableStateOf<() -> Unit>({})
    @Composable
    override fun ComposeContent() {
        AnimatedRewardContent(
            onFinished = onFinished.value,
            rewardAmount = rewardAmount.value
        )
    }

    override fun isCancelableByUser(): Boolean {
        return false
    }

    override fun isCanceledOnOutsideTouch(): Boolean {
        return false
    }
}
