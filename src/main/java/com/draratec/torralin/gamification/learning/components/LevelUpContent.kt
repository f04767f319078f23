package com.draratec.torralin.gamification.learning.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import button.AppButton
import com.draratec.torralin.strings.R

/** A new level: its number on a badge, the experience that reached it, and a button that ends the dialog. */
@Composable
fun LevelUpContent(level: Int, experience: Int, onFinish: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().background(Color(0xFF1A1A1A), RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp)).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.challenge_level_up), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Box(Modifier.padding(16.dp).size(96.dp).background(Color(0xFF8A6BFF), CircleShape), contentAlignment = Alignment.Center) {
            Text("$level", color = Color.White, fontSize = 36.sp, fontWeight = FontWeight.Bold)
        }
        Text(stringResource(R.string.challenge_level_up_congratulations, "$experience XP"), color = Color(0xCCFAFAFA), fontSize = 14.sp)
        AppButton(onClick = onFinish, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.level_up_continue)) }
    }
}
