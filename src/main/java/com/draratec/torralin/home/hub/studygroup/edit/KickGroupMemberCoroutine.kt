/*
 * Sends a kick request, with the repository's authorization header, for the group and user IDs of
 * the wrapped member.
 */
package com.draratec.torralin.home.hub.studygroup.edit

import com.draratec.torralin.common.im.wrap.GroupMembersInfoWrap
import com.draratec.torralin.common.network.model.KickStudyGroupBody
import com.draratec.torralin.common.repository.QuavaRoRepository

suspend fun QuavaRoRepository.kickGroupMember(item: GroupMembersInfoWrap){
    // A null user ID is sent as an empty string.
    QuavaRoRepository.api.kickStudyGroup(getAuthorizationHeader(), KickStudyGroupBody(item.data.groupID, item.data.userID ?: ""))
}
