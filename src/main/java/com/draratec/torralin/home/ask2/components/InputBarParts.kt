package com.draratec.torralin.home.ask2.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.home.ask2.ChatListFragment
import com.draratec.torralin.home.ask2.history.fragment.ChatHistoryFragmentV2

/** Whether the page is the chat itself, not a past conversation shown in the history dialog. */
fun ChatListFragment.isAskFragment(): Boolean = this !is ChatHistoryFragmentV2

/** An entry of the input's bottom menu: its picture over its label, in its colour. */
@Composable
fun FunctionButton(icon: Int, label: String, color: String, modifier: Modifier) {
    Column(modifier.padding(vertical = 6.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Image(painterResource(icon), label, Modifier.size(40.dp))
        Text(label, color = Color(android.graphics.Color.parseColor(color)), fontSize = 12.sp)
    }
}

/** A study tool of the menu's sheet: its prompt, tapped to use it ([isBuy]: already bought). */
@Composable
fun MarketCard(data: MessageHint, isBuy: Boolean, onPromptClick: (MessageHint) -> Unit) {
    Text(
        listOfNotNull(data.emoji, data.message).joinToString(" "), color = Color.White, fontSize = 14.sp,
        modifier = Modifier.fillMaxWidth().background(Color(0xFF333333), RoundedCornerShape(12.dp)).clickable { onPromptClick(data) }.padding(16.dp)
    )
}
