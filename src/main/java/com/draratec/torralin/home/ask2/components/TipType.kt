/*
 * Supplies the two one-time tip bubbles. Both share TipBubble's dark, rounded look and differ only
 * in their text and in whether a tap reports back.
 */
package com.draratec.torralin.home.ask2.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.draratec.torralin.home.R

/** The chat's one-time tips: swipe right to the agent drawer, or tap its menu. */
enum class TipType { SwipeRight, ClickMenu }

@Composable
fun SwipeRightTipsView() {
    TipBubble(stringResource(R.string.chat_tip_swipe_right), Modifier)
}

@Composable
fun ClickMenuTipsView(onClickMenu: () -> Unit) {
    // Only the menu tip reacts to taps, by calling onClickMenu. The swipe tip passes a plain
    // Modifier and ignores touches.
    TipBubble(stringResource(R.string.chat_tip_click_menu), Modifier.clickable { onClickMenu() })
}

@Composable
private fun TipBubble(text: String, modifier: Modifier) {
    // The caller's modifier is applied first, so the menu tip's click area covers the whole
    // bubble, padding included.
    Text(
        text,
        color = Color.White,
        fontSize = 13.sp,
        modifier = modifier
            .background(Color(0xCC000000), RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp)
    )
}
