/*
 * Joins a study group when invoked and then opens its chat screen. The work runs through the view
 * model's launchOnLifecycle, which uses the view model's loadingState, and errors go to a
 * MultiActionHandler built from the group id and 3.
 */
package com.draratec.torralin.home

import com.draratec.torralin.common.auth.MultiActionHandler
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.utils.AppNavigator

class StudyGroupJoinCallback(
    private val viewModel: HomeViewModel,
    private val groupId: String,
    private val roomId: String,
    private val inviter: String
) : (String) -> Unit {

    override fun invoke(id: String) {
        viewModel.launchOnLifecycle(
            loadingState = viewModel.loadingState,
            onError = MultiActionHandler(
                groupId,
                3
            )
        ) {
            val parsedEntity = QuavaRoRepository.instance.joinStudyGroup(groupId, roomId, inviter)
            // The returned entity is copied with this callback's groupId, so the chat screen gets
            // the id that was joined whatever the response carried.
            val entity = parsedEntity.copy(groupId = groupId)
            AppNavigator.navigateToStudyGroupChat(groupId, entity, inviter = inviter)
        }
    }
}
