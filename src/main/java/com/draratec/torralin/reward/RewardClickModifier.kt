/*
 * Makes a clickable modifier whose click handling comes from EarnMysteryTaskClickAction. Each use
 * keeps its own remembered last-click time, starting at 0, and interaction source, and passes both
 * the time and the view model to that action.
 */
package com.draratec.torralin.reward

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// Clickable that keeps the time of the last click for the mystery task unlock action.
fun Modifier.rewardClickable(
    indication: Indication,
    viewModel: EarnViewModel
): Modifier = composed {
    // A mutable holder lets the click action read and replace the stored time across clicks.
    val lastClick = remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }

    clickable(
        interactionSource = interactionSource,
        indication = indication,
        onClick = EarnMysteryTaskClickAction(lastClick, viewModel)
    )
}
