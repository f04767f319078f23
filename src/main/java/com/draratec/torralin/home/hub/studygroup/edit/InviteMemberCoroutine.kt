/*
 * Creates a group invite on the IO dispatcher and posts the result, which may be null, into
 * groupNameState.
 */
package com.draratec.torralin.home.hub.studygroup.edit

import com.draratec.torralin.common.repository.QuavaRoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StudyGroupEditViewModel.inviteMember(isInviter: Boolean){
    groupNameState.postValue(withContext(Dispatchers.IO) {
        QuavaRoRepository.shareGroupInvite(groupId, isInviter)
    })
}
