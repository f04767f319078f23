/*
 * Draws the second chat's header as one row and reports taps and the badge's expiry through
 * callbacks. It keeps no state of its own: the caller owns the HeaderState and must change it when
 * onExpire runs, since nothing here hides a badge.
 */
package com.draratec.torralin.home.ask2.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.draratec.torralin.home.R
import com.draratec.torralin.home.ask2.HeaderState
import config.FeatureConfig
import kotlinx.coroutines.delay

/**
 * The second chat's header bar: the drawer menu, the agent's title with the unread count, and its call, history and
 * new-chat buttons (call only for a signed-in user whose agent has a camera, history and new chat only when signed in).
 * A shown badge expires after five seconds.
 */
@Composable
fun RefreshContinuation(
    headerState: HeaderState,
    featureConfig: FeatureConfig?,
    isLoginState: Boolean,
    modifier: Modifier,
    onMenuClick: () -> Unit,
    onSaveClick: () -> Unit,
    onHistoryClick: () -> Unit,
    onCreateClick: () -> Unit,
    onExpire: () -> Unit,
) {
    if (headerState.badge != null) {
        // Keyed on the badge, so a new badge cancels the running wait and starts five seconds
        // again. If the badge turns null, the effect leaves composition and is cancelled, so
        // onExpire is not called.
        LaunchedEffect(headerState.badge) {
            delay(5_000)
            // This only reports the timeout. The badge stays in headerState until the caller
            // replaces or clears it.
            onExpire()
        }
    }
    Row(modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        HeaderButton(stringResource(R.string.chat_header_menu), onMenuClick)
        // weight(1f) gives the title all leftover width, which pushes the count and the buttons to
        // the row's right end.
        Text(headerState.title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        // A count of zero or below draws nothing. For example, an unread of 3 draws "3" in a red
        // rounded pill after the title.
        if (headerState.unread > 0) {
            Text(
                "${headerState.unread}", color = Color.White, fontSize = 10.sp,
                modifier = Modifier.background(Color(0xFFFA3532), RoundedCornerShape(8.dp)).padding(horizontal = 5.dp)
            )
        }
        if (isLoginState) {
            // Needs both a signed-in user and featureConfig.camera true; a null config hides the
            // button. This button is wired to onSaveClick.
            if (featureConfig?.camera == true) HeaderButton(stringResource(R.string.chat_header_call), onSaveClick)
            HeaderButton(stringResource(R.string.chat_header_history), onHistoryClick)
            HeaderButton(stringResource(R.string.chat_header_new_chat), onCreateClick)
        }
    }
}

@Composable
private fun HeaderButton(label: String, onClick: () -> Unit) {
    // clickable comes after background and before padding, so the whole grey pill, padding
    // included, takes the tap.
    Text(
        label, color = Color.White, fontSize = 13.sp,
        modifier = Modifier.background(Color(0xFF333333), RoundedCornerShape(8.dp)).clickable { onClick() }.padding(horizontal = 8.dp, vertical = 4.dp)
    )
}
