/*
 * Holds a Paging pager that loads the given agent's history ten items per page through
 * AgentHistoryPagingImpl.
 */
package com.draratec.torralin.home.ask2.history

import androidx.paging.Pager
import androidx.paging.PagingConfig

import agent.AgentInfo

import com.draratec.torralin.common.base.BaseKmpViewModel

class AgentHistoryViewModel(val agent: AgentInfo?) :
    BaseKmpViewModel<AgentHistoryUiState, Any>(AgentHistoryUiState) {
    val pageSize = 10

    /**
     * Paging calls this factory for each new paging source, for example after a refresh, so each
     * load starts from a fresh AgentHistoryPagingImpl.
     */
    val pager = Pager(PagingConfig(pageSize)) {
        AgentHistoryPagingImpl(agent, pageSize)
    }
}
