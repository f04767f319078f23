/*
 * Kicks a member through the repository on the IO dispatcher, then publishes the member list
 * without that item.
 */
package com.draratec.torralin.home.hub.studygroup.edit

import com.draratec.torralin.common.im.wrap.GroupMembersInfoWrap
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.QuavaRoRepository
import kotlinx.coroutines.Dispatchers

suspend fun StudyGroupEditViewModel.deleteGroupMemberCoroutine(item: GroupMembersInfoWrap){
    kotlinx.coroutines.withContext(Dispatchers.IO) {
        QuavaRoRepository.kickGroupMember(item)
    }
    // A null current list counts as empty; if the item is absent, remove leaves the copied list
    // unchanged.
    items.sendValue(items.value.orEmpty().toMutableList().also {
        it.remove(item)
    })
}
