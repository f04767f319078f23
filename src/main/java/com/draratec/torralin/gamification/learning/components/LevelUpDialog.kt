/*
 * Bottom dialog that shows level and experience from two Compose states, so setting them
 * recomposes the content, and finishing it dismisses the dialog.
 */
package com.draratec.torralin.gamification.learning.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.draratec.torralin.common.views.dialog.BaseComposeBottomDialog

class LevelUpDialog : BaseComposeBottomDialog() {

    val level = mutableStateOf(0)
    val experience = mutableStateOf(0)

    @Composable
    override fun ComposeContent() {
        LevelUpContent(level.value, experience.value, onFinish = ::dismiss)
    }
}
