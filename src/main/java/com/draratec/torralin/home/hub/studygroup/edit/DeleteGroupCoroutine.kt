/*
 * Quits or dismisses the given group on the IO dispatcher, then publishes the helper's result
 * through deleteResult.
 */
package com.draratec.torralin.home.hub.studygroup.edit

import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.common.kts.sendValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The groupId parameter shadows the view model's own groupId field.
 */
suspend fun StudyGroupEditViewModel.deleteGroup(groupId: String) {
    val result = withContext(Dispatchers.IO) {
        ImChatHelper.instance.quitOrDismissGroup(groupId, true)
    }
    deleteResult.sendValue(result)
}
