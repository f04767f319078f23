/*
 * Renames the user's own group through the chat helper, then reloads the group info and the member
 * list.
 */
package com.draratec.torralin.home.hub.studygroup.edit

import com.draratec.torralin.common.im.ImChatHelper

suspend fun StudyGroupEditViewModel.changeGroupName(
    groupName: String
) {
    require(isMyGroup())
    ImChatHelper.instance.updateGroupInfo(groupId, {
        it.setGroupName(groupName)
    })
    queryGroupInfo()
}
