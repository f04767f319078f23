package com.draratec.torralin.reward

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The Earn tab's mystery task entry (its ComposeView's content). */
@Composable
fun SecretTaskItem(viewModel: EarnViewModel, modifier: Modifier?) {
    EarnRewardCard(viewModel, modifier ?: Modifier)
}
