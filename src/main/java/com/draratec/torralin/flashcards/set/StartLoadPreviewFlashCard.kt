/*
 * Starts a single-card preview: the page loads with no parameters, then the given card alone is
 * published to cardsResult in place of a fetched set.
 */
package com.draratec.torralin.flashcards.set

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.FlashCard
import com.draratec.torralin.common.network.model.FlashCardsResult
import com.caldazo.base.LoadSyncHost as IH5

suspend fun FlashCardSetViewModel.startLoadPreviewFlashCard(
    iH5: IH5,
    flashCard: FlashCard
) {
    // Awaited, so cards are sent only after this call returns.
    iH5.startLoadSync(emptyMap())
    cardsResult.sendValue(
        FlashCardsResult(cards = arrayListOf<FlashCard>().apply { add(flashCard) }, "")
    )
}

/** The preview's load: the page, then [flashCard] alone as the set's cards. */
class StartLoadPreviewFlashCard(
    private val iH5: IH5,
    private val flashCard: FlashCard,
    private val viewModel: FlashCardSetViewModel,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.startLoadPreviewFlashCard(iH5, flashCard)
}
