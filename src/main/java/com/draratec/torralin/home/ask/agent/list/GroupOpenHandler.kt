/*
 * Deletes the bound ChatItem's conversation and then re-queries the agent list, in one coroutine
 * tracked by the view model's loadingState. The argument must be a String but is otherwise unused.
 */
package com.draratec.torralin.home.ask.agent.list

import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.common.kts.launchOnLifecycleScope

internal class GroupOpenHandler(
    private val fragment: AgentListFragment,
    private val item: AgentListItem.ChatItem
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        o as String
        val viewModel = fragment.viewModel
        val groupId = item.id
        viewModel.launchOnLifecycleScope(state = viewModel.loadingState) {
            ImChatHelper.deleteConversation(groupId)
            viewModel.queryAgentList()
        }
        return Unit
    }
}
