/*
 * Creates a group, posts an invite card into it, publishes it as the selected group and reloads
 * the agent list, in that order; a throw from any suspending step skips the steps after it.
 */
package com.draratec.torralin.home.ask.agent.list

import app.ui2.AppUtils
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.common.im.GroupCardType
import com.draratec.torralin.common.kts.sendValue

internal suspend fun AgentListViewModel.createStudyGroupCoroutine() {
    val groupData = with(ImChatHelper) {
        // The group name is l_2.g's result for the current nickname and user id, followed by ",
        // AI".
        createGroup2(
            "${
                androidx.compose.ui.layout.l_2.g(UserInfoUtils.nickname, UserInfoUtils.userId)
            }, AI"
        )
    }

    with(ImChatHelper) {
        val groupID = groupData.data.groupID ?: ""
        val msg = buildCustomMessage(
            data = AppUtils.toJson2(mapOf<String, String>(
                "groupId" to groupID), false),
            businessID = GroupCardType.CREATE_GROUP_INVITE_CARD.value)
        sendMessage(msg, false, groupID)
        selectedGroup.sendValue( groupData)
    }

    queryAgentList()
}
