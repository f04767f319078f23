/*
 * Lays out a popup as a rounded dark card with a centred white title, a dimmer message and the
 * caller's actions stacked beneath.
 */
package popup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import palette.cardBackground

/** A popup's card: its title, its message and, under them, its actions. */
@Composable
fun PopupCard(title: String, message: String, actions: @Composable () -> Unit) {
    // The outer 38dp padding comes before the background, so it insets the card from the edges,
    // while the later 20dp pads content inside it.
    Column(
        Modifier.padding(horizontal = 38.dp).background(cardBackground, RoundedCornerShape(16.dp)).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(title, color = Color.White, fontSize = 18.sp, textAlign = TextAlign.Center)
        // Alpha 0xCC is 204 of 255, about 80% opaque white, dimmer than the title.
        Text(message, color = Color(0xCCFFFFFF), fontSize = 14.sp, textAlign = TextAlign.Center)
        actions()
    }
}
