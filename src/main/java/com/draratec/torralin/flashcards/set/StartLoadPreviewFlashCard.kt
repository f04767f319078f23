package com.draratec.torralin.flashcards.set

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.FlashCard
import com.draratec.torralin.common.network.model.FlashCardsResult
import com.caldazo.base.LoadSyncHost as IH5

suspend fun FlashCardSetViewModel.startLoadPreviewFlashCard(
    iH5: IH5,
    flashCard: FlashCard
) {
    iH5.startLoadSync(emptyMap())
    // Shows just this card as a one-card result; nothing is fetched from the repository.
    cardsResult.sendValue(
        FlashCardsResult(cards = arrayListOf<FlashCard>().apply { add(flashCard) }, "")
    )
}
