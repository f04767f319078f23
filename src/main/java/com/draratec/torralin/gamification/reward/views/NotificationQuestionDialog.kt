/*
 * Hosts the notification question content; its dismiss action closes this dialog, and chosen
 * answers go to onAnswerSelected, which should be set before showing.
 */
package com.draratec.torralin.gamification.reward.views

import androidx.compose.runtime.Composable

import com.draratec.torralin.common.views.dialog.BaseComposeDialog

class NotificationQuestionDialog : BaseComposeDialog() {
    var onAnswerSelected: (Int) -> Unit = {
    }
    @Composable
    override fun ComposeContent() {
        NotificationQuestionContent(onDismiss = ::dismiss, onAnswerSelected = onAnswerSelected)
    }
}
