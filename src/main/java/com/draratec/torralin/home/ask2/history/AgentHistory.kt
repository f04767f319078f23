/*
 * Lists an agent's past sessions page by page. AgentHistoryPagingImpl fetches pages from
 * ChatRepository, and the composable collects the view model's pager into a PagingDataPresenter.
 * The presenter copies each snapshot into a Compose state list, which drives recomposition and the
 * row count. Rows are read through the presenter so that access near the end can start the next
 * load.
 */
package com.draratec.torralin.home.ask2.history

import agent.AgentInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.draratec.torralin.common.repository.ChatRepository
import com.draratec.torralin.home.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import services.AgentSession

/** The history screen's state: it only lists the agent's sessions, which come from [AgentHistoryViewModel.pager]. */
object AgentHistoryUiState

/** Pages of an agent's sessions from the server, page numbers from 1. */
class AgentHistoryPagingImpl(private val agent: AgentInfo?, private val pageSize: Int) : PagingSource<Int, AgentSession>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AgentSession> {
        // The first load has no key, so it starts at page 1.
        val page = params.key ?: 1
        return try {
            // A null agent asks the server for agent id 0.
            val result = ChatRepository.fetchSessions(agent?.id ?: 0L, page, pageSize).data
            // Page 1 gets prevKey null, and page 3 gets prevKey 2. nextKey is page + 1 only while
            // the server reports nextPage; otherwise it is null and appending stops.
            LoadResult.Page(result.sessions, if (page > 1) page - 1 else null, if (result.nextPage) page + 1 else null)
        } catch (e: Exception) {
            // A failed fetch becomes LoadResult.Error, so the pager reports a failed load instead
            // of throwing.
            LoadResult.Error(e)
        }
    }

    /**
     * A null refresh key makes every refresh start again from page 1, whatever the scroll
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, AgentSession>): Int? = null
}

/**
 * An agent's past chats, newest first, loaded a page at a time as the list scrolls: [onBack] (when given) closes it,
 * [onSelect] (when given) opens a tapped chat.
 */
@Composable
fun AgentHistory(agent: AgentInfo?, onBack: (() -> Unit)?, onSelect: ((AgentSession) -> Unit)?) {
    // parametersOf hands the possibly null agent to chatModule's factory, which reads it with
    // getOrNull.
    val viewModel = koinViewModel<AgentHistoryViewModel> { parametersOf(agent) }
    val items = remember { mutableStateListOf<AgentSession?>() }
    val presenter = remember {
        object : PagingDataPresenter<AgentSession>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<AgentSession>) {
                // Each event replaces the whole list with the presenter's current snapshot. Places
                // not loaded yet show up there as nulls.
                items.clear()
                items.addAll(snapshot())
            }
        }
    }
    LaunchedEffect(viewModel) { viewModel.pager.flow.collect { presenter.collectFrom(it) } }
    Column(Modifier.fillMaxSize().background(Color(0xFF1A1A1A)).padding(16.dp)) {
        Text(
            stringResource(R.string.agent_history_title, agent?.title.orEmpty()), color = Color.White, fontSize = 18.sp,
            fontWeight = FontWeight.Bold, modifier = Modifier.clickable(enabled = onBack != null) { onBack?.invoke() }
        )
        // The empty text also shows before the first page arrives, because the list starts empty.
        if (items.isEmpty()) {
            Text(stringResource(R.string.agent_history_empty), color = Color.Gray, modifier = Modifier.padding(top = 16.dp))
        }
        LazyColumn {
            // The row count comes from items, so rows appear only after an event has copied the
            // snapshot in.
            items(items.size) { index ->
                // Reading through the presenter lets it load the next page near the end.
                val session = presenter[index] ?: items[index] ?: return@items
                // When onSelect is null, the row's click is disabled.
                Text(
                    session.title, color = Color.White, fontSize = 15.sp,
                    modifier = Modifier.fillMaxWidth().clickable(enabled = onSelect != null) { onSelect?.invoke(session) }.padding(vertical = 12.dp)
                )
            }
        }
    }
}
