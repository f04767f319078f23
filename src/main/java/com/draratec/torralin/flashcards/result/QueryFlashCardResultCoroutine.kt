/*
 * Builds an FCardResultEntity from the view model's checkResult, with counts, localized labels,
 * review terms and a percentage, and posts it to resultLiveData.
 */
package com.draratec.torralin.flashcards.result

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.strings.R
import com.caldazo.fcard.result.entity.FCardResultEntity
import kotlin.math.roundToInt
import util.StringResolver

class QueryFlashCardResultCoroutine(
    private val model: FlashCardResultViewModel
) {
    suspend operator fun invoke(): Unit? {
        // With no checkResult nothing is posted and null is returned; Unit means a result was
        // sent.
        val checkResult = model.checkResult ?: return null
        model.resultLiveData.sendValue(
            FCardResultEntity(
                correct = checkResult.correct,
                total = checkResult.total,
                needTryAgain = StringResolver.getString(R.string.flash_card_test_try_again, null),
                needReviewList = checkResult.flashCards.map { it.term },
                needToLearn = if (model.isMock) StringResolver.getString(R.string.challenge_test_need_to_learn, null)
                else StringResolver.getString(R.string.flash_card_test_need_to_learn, null),
                correctRate = StringResolver.getString(R.string.flash_card_test_correct_rate, null),
                correctRatePercent = (checkResult.correct / checkResult.total.toDouble() * 100).roundToInt().toString() + "%",
                mock = model.isMock
            )
        )
        return Unit
    }
}
