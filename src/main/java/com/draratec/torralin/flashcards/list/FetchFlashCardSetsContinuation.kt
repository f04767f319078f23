package com.draratec.torralin.flashcards.list

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.QuavaRoRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched by FlashCardListViewModel.getFlashCardSets: loads one page of
 * flash card sets and publishes it.
 */
class FetchFlashCardSetsContinuation(
    private val page: Int,
    private val model: FlashCardListViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The same pageSize is both requested and compared below; for example, 20 requested and 7
        // returned marks the last page.
        val exerciseStatus = QuavaRoRepository
            .getExerciseStatus(page, model.pageSize)

        // a page shorter than pageSize is the last one
        model.isLoading = exerciseStatus.sets.size < model.pageSize

        // Publishes a new ArrayList built from the fetched sets.
        val list = ArrayList(exerciseStatus.sets)

        model.flashSetsLiveData.sendValue(list)
    }
}
