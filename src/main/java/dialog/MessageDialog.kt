/*
 * Lays out a fixed-width column with centred children: the title, then a gap, then the dimmer
 * message, then a gap, then the caller's actions.
 */
package dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A dark message card: the title, the message and the caller's actions under them. */
@Composable
fun MessageDialog(title: String, content: String, actions: @Composable () -> Unit) {
    // The background comes before the padding, so the rounded dark fill also covers the padding.
    // The padding is 16 at the start and end, 26 on top and 20 at the bottom.
    Column(
        Modifier.width(300.dp).background(Color(0xFF313132), RoundedCornerShape(16.dp)).padding(16.dp, 26.dp, 16.dp, 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, color = Color(0xFFFAFAFA), fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Spacer(Modifier.height(12.dp))
        // The same near-white as the title, with an alpha of 0xCC, so the message reads dimmer
        // than the title.
        Text(content, color = Color(0xCCFAFAFA), fontSize = 14.sp, textAlign = TextAlign.Center)
        Spacer(Modifier.height(20.dp))
        // The caller's content is placed here, centred horizontally like the texts above it.
        actions()
    }
}
