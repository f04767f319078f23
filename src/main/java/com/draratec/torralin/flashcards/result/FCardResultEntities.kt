package com.draratec.torralin.flashcards.result

import com.caldazo.fcard.result.entity.FCardResultEntity


/**
 * The result page's entity from a checked mock test: the score, the retry button text, the cards to
 * review, the tips and the correct rate; a challenge's result hides the retry.
 */
fun FCardResultEntity(
    correct: Int,
    total: Int,
    needTryAgain: String?,
    needReviewList: List<String>,
    needToLearn: String?,
    correctRate: String?,
    correctRatePercent: String?,
    mock: Boolean,
) = FCardResultEntity(correct, total, needTryAgain, needReviewList, needToLearn, correctRate, correctRatePercent, mock)
