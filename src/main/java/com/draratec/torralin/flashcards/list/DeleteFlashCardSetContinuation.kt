/*
 * Runs as the body of a coroutine: it takes the API and authorization header from
 * QuavaRoRepository, calls the delete endpoint, and only after that call returns sends a pair to
 * deleteResultEvent.
 */
package com.draratec.torralin.flashcards.list

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.DeleteFlashCardSet
import com.draratec.torralin.common.repository.QuavaRoRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched by FlashCardListViewModel.deleteFlashCardSet: deletes the set
 * on the server, then reports the deleted id.
 */
class DeleteFlashCardSetContinuation(
    private val id: Int,
    private val model: FlashCardListViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val deleteApi = QuavaRoRepository.api
        var authorization = QuavaRoRepository.getAuthorizationHeader()

        var deleteFlashCardSet = DeleteFlashCardSet(id)
        deleteApi.deleteFlashCardSet(authorization, deleteFlashCardSet)

        // The flag is always true here; if the call above throws, this line is not reached and no
        // event is sent.
        val pair2 = Pair(id, true)

        model.deleteResultEvent.sendValue(pair2)
    }
}
