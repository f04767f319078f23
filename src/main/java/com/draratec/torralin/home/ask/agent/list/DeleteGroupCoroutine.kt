/*
 * Deletes the group on Dispatchers.IO, then reloads the agent list back on the calling dispatcher.
 */
package com.draratec.torralin.home.ask.agent.list

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AgentListViewModel.deleteGroupCoroutine(groupId : String) {
    withContext(Dispatchers.IO) {
        deleteGroupRequestCoroutine(groupId)
    }
    queryAgentList()
}
