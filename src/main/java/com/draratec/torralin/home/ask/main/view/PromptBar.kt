/*
 * Draws a horizontally scrolling row of prompt chips from the session's permanent prompts, with a
 * close mark at the end; each tap hands its prompt to the caller.
 */
package com.draratec.torralin.home.ask.main.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.home.ask2.ChatSessionViewModel

/** The second chat's prompt bar over its input: the session's permanent prompts, each asked when tapped, and a close. */
@Composable
fun PromptBar(viewModel: ChatSessionViewModel, onPromptClick: (MessageHint) -> Unit, onClose: () -> Unit, show: Boolean) {
    // Collected with the lifecycle, so the bar recomposes whenever the session's prompt list
    // changes.
    val prompts by viewModel.permanentPrompts.collectAsStateWithLifecycle()
    // Returning early draws nothing, not even the close mark, so an empty list leaves no bar to
    // close.
    if (!show || prompts.isEmpty()) return
    Row(
        Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A chip's text joins the emoji and the message with a space and drops a null one: a null
        // emoji and the message Explain give just Explain.
        prompts.forEach { prompt ->
            Text(
                listOfNotNull(prompt.emoji, prompt.message).joinToString(" "), color = Color.White, fontSize = 13.sp,
                modifier = Modifier.background(Color(0xFF333333), RoundedCornerShape(16.dp)).clickable { onPromptClick(prompt) }
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            )
        }
        // Only calls onClose; the bar goes away once the caller sets show to false or the prompt
        // list empties.
        Text("×", color = Color.White, fontSize = 16.sp, modifier = Modifier.clickable { onClose() }.padding(6.dp))
    }
}
