/*
 * Draws a full-width top row for a screen, vertically centred: a clickable "Back" text that calls
 * onBack, then the title.
 */
package com.draratec.torralin.common.base.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A screen's top bar: a back button and the title. */
@Composable
fun CommonTopBar(title: String, onBack: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // Padding comes after clickable, so the 12 dp gap before the title is part of the tap
        // area.
        Text("Back", Modifier.clickable(onClick = onBack).padding(end = 12.dp))
        Text(title)
    }
}
