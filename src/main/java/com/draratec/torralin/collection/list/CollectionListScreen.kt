/*
 * Lists the user's bookmarks in Compose and opens one on tap. On its first composition the screen
 * fetches the bookmarks once from BookmarkRepository, and each row shows a title. A tap puts the
 * bookmark's id and that title into a CollectionDetailData, encodes it as a JSON string with the
 * shared json instance, and sends it as the "extra_data" extra to CollectionDetailActivity.
 */
package com.draratec.torralin.collection.list

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.draratec.torralin.collection.detail.CollectionDetailActivity
import com.draratec.torralin.common.network.model.conversation.HistoryRemoteEntity
import com.draratec.torralin.common.repository.BookmarkRepository
import data.CollectionDetailData
import serialization.json

/** The list view model's state (the screen keeps the bookmarks it loads itself). */
data class CollectionListState(val count: Int)

/** The user's bookmarked conversations (the server's bookmarks); a tap opens one in the collection detail. */
@Composable
fun CollectionListScreen() {
    val context = LocalContext.current
    var bookmarks by remember { mutableStateOf(emptyList<HistoryRemoteEntity>()) }
    /**
     * Keyed on Unit, so the fetch runs once each time the screen enters the composition. A failed
     * fetch leaves the list empty and shows no error.
     */
    LaunchedEffect(Unit) {
        bookmarks = runCatching { BookmarkRepository.fetchItems(1, 50).data.bookmarks }.getOrNull().orEmpty()
    }
    LazyColumn(Modifier.fillMaxSize().background(Color.Black).systemBarsPadding()) {
        // The title is the AI title when that is not empty, otherwise the bookmark's content,
        // otherwise an empty string. The same string is passed to the detail screen, so both
        // screens show the same heading.
        items(bookmarks) { bookmark ->
            val title = bookmark.aiTitle?.takeIf { it.isNotEmpty() } ?: bookmark.content.orEmpty()
            // clickable comes before padding in the chain, so the whole padded row takes the tap,
            // not just the text.
            Text(title, color = Color.White, modifier = Modifier.fillMaxWidth().clickable {
                // Only the id and the title travel to the detail screen. It fetches the
                // conversation's entries itself, by that id.
                val data = json.encodeToString(CollectionDetailData.serializer(), CollectionDetailData(bookmark.id, title))
                context.startActivity(Intent(context, CollectionDetailActivity::class.java).putExtra("extra_data", data))
            }.padding(16.dp))
        }
    }
}
