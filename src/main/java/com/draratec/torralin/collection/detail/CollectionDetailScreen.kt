/*
 * Shows one bookmarked conversation in Compose. When data arrives, the screen fetches the
 * bookmark's entries itself, turns each entry into its message and reply texts, and lists them
 * under the title in a black LazyColumn.
 */
package com.draratec.torralin.collection.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.draratec.torralin.common.repository.BookmarkRepository
import data.CollectionDetailData
import model.CollectionDetail

/** The detail view model's state: the loaded conversation, null until it is (the screen keeps its own). */
data class CollectionDetailState(val detail: CollectionDetail? = null)

/** A bookmarked conversation: its title, then each question and answer the server holds. */
@Composable
fun CollectionDetailScreen(data: CollectionDetailData?) {
    /**
     * Held with remember, so it lasts only while the composable is in the composition. It starts
     * as null, and then only the title row renders.
     */
    var detail by remember { mutableStateOf<CollectionDetail?>(null) }
    /**
     * Keyed on data. A different data value cancels the running fetch and starts a new one, while
     * recompositions with the same data do not fetch again.
     */
    LaunchedEffect(data) {
        if (data == null) return@LaunchedEffect
        // Any exception from the fetch is caught and becomes an empty list, so a failed load shows
        // only the title and no error.
        val messages = runCatching { BookmarkRepository.fetchEntries(data.id.toInt(), 1).data.messages }.getOrNull().orEmpty()
        // Each entry gives up to two strings in order, message then reply. A null side is dropped,
        // so an entry with only a message adds one line.
        detail = CollectionDetail(data, messages.flatMap { listOfNotNull(it.message, it.reply) })
    }
    LazyColumn(Modifier.fillMaxSize().background(Color.Black).systemBarsPadding().padding(16.dp)) {
        // With no data the title is an empty string, so the list still starts with one blank row.
        item { Text(data?.title.orEmpty(), color = Color.White, fontSize = 20.sp) }
        items(detail?.texts.orEmpty()) { Text(it, color = Color.White, modifier = Modifier.padding(vertical = 8.dp)) }
    }
}
