/*
 * Dismisses the group remotely on the IO dispatcher, and only after that returns removes its
 * wrapper from the view model's items by publishing a new copy of the list.
 */
package com.draratec.torralin.home.hub.studygroup.group

import com.draratec.torralin.common.im.wrap.GroupInfoWrap
import com.draratec.torralin.common.kts.sendValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeleteGroupSuspendLambda(
    model: StudyGroupListViewModel,
    wrap: GroupInfoWrap,
    groupId: String
) {
    withContext(Dispatchers.IO) {

        DeleteGroupRemoteSuspendLambda(groupId)
    }
    model.items.let { source ->
        val original = (source.value ?: listOf()).toMutableList()
        // remove drops only the first equal entry. If the wrap is absent, an unchanged copy is
        // still sent.
        original.remove(wrap)
        source.sendValue(original)
    }
}
