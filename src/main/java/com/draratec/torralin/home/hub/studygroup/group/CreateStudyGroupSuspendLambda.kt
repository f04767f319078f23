/*
 * Creates a chat group whose name is the value returned from the user's nickname and id, followed
 * by ", AI". It then posts an invite card with the new group id into that group, publishes the
 * creation result to the view model and reloads the list from its first page.
 */
package com.draratec.torralin.home.hub.studygroup.group

import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.common.im.GroupCardType
import com.draratec.torralin.common.kts.sendValue
import ext.toJson

suspend fun CreateStudyGroupSuspendLambda(model: StudyGroupListViewModel) {
    val chatHelper = ImChatHelper.instance
    val name = androidx.compose.ui.layout.l_2.g(
        UserInfoUtils.getNickname(),
        UserInfoUtils.getUserId(),
    )
    val info =
        chatHelper.createGroup2(groupName = "$name, AI")
    // A null group ID becomes an empty string, so the card payload and the send both use that
    // empty id.
    val groupId = info.data.groupID ?: ""
    val json = mapOf("groupId" to groupId).toJson(false)
    val message = ImChatHelper.buildCustomMessage(
        data = json,
        businessID = GroupCardType.CREATE_GROUP_INVITE_CARD.value
    )
    chatHelper.sendMessage(message, conversationId = groupId, isTxt = false)
    model.groupList.sendValue(info)
    model.reloadFromFirstPage()
}
