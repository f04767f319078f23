package com.draratec.torralin.flashcards.set

import android.app.Activity
import androidx.core.view.isVisible
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.aleyn.router.LRouter
import com.caldazo.fcard.history.entity.FCardHistoryEntity
import com.caldazo.fcard.history.entity.FCardHistoryEventEntity
import com.draratec.torralin.common.network.model.FlashCardExerciseResult
import com.draratec.torralin.flashcards.FinishMockDialog
import com.draratec.torralin.strings.R
import util.StringResolver

// The set screen's steps that merged dispatchers still out hold (auth's UiEventHandler 1 and DispatchingCallback 1,
// FlashCardSetUiCallback 0 as EditMockCallback), written here until those compile.

/** The set's exercise or cards loaded again (Refresh, StartLoadAndFillData). */
suspend fun FlashCardSetViewModel.loadExercises() = FlashCardSetViewModel.loadExercises(this)

/**
 * A mock test: each question is a card whose front holds the options (an earlier answer stays
 * selected); the progress counts the answered questions.
 */
fun FlashCardSetActivity.showMockExercise(result: FlashCardExerciseResult) {
    binding.ivCard.visibility = android.view.View.INVISIBLE
    binding.tvTitle.text = getString(R.string.mock_exercise)
    val userAnswer = result.userAnswer
    val history = result.questions.mapIndexed { i, question ->
        // Answers are 1-based and 0 means unanswered.
        val index = if (userAnswer != null && i < userAnswer.size) userAnswer[i] - 1 else -1
        viewModel.cardIndexMap[i] = index
        val noOptions = question.options.isNullOrEmpty()
        if (!noOptions) viewModel.isMockMode = true
        FCardHistoryEntity((i + 1).toLong(),
            FCardHistoryEntity.ItemEntity(question.answer, StringResolver.getString(R.string.flash_card_answer), false),
            FCardHistoryEntity.ItemEntity(question.question, StringResolver.getString(R.string.flash_card_question), false,
                if (noOptions) null else "#FFFBD3", buttons = question.options ?: emptyList(), buttonSelect = index),
            !noOptions)
    }
    binding.progressIndicator.max = result.questions.size
    binding.progressIndicator.isVisible = viewModel.isMockMode
    if (userAnswer != null) {
        val index = userAnswer.indexOfFirst { it == 0 }
        if (index > 0) {
            binding.progressIndicator.progress = index
            history.getOrNull(index)?.defaultSelected = true
        }
    }
    binding.cardView.fillData(ArrayList(history))
}

/** An option chosen on a card: recorded, the progress moves on a first answer, and once all are answered the finish dialog shows. */
fun FlashCardSetActivity.onMockAnswer(event: FCardHistoryEventEntity) {
    if (viewModel.cardIndexMap[event.itemIndex] == -1) {
        binding.progressIndicator.progress = binding.progressIndicator.progress + 1
        AnalyticsReporter.logEvent(4, "source", viewModel.source, "flashcardtest_question_click")
    }
    viewModel.cardIndexMap[event.itemIndex] = event.button
    if (!viewModel.cardIndexMap.values.contains(-1)) {
        val dialog = lazyValue.value as FinishMockDialog
        dialog.show(supportFragmentManager, dialog.getLogTag())
    }
    binding.cardView.evaluateJsWhenReady("window.fcardhistory.nextPage();", null)
}

/** Edit on a card opens the set's editor at that card; the set reloads when the editor reports a change. */
class EditMockCallback(private val activity: FlashCardSetActivity, private val kind: Int) : (FCardHistoryEventEntity) -> Unit {
    override fun invoke(entity: FCardHistoryEventEntity) {
        LRouter.build("/quavaro/EditFlashCard")
            .withInt("extra_setId", activity.viewModel.setId)
            .withInt("extra_cardId", (entity.item?.id ?: 0L).toInt())
            .withActivityLaunch(activity.activityLauncher)
            .navigation(activity)
    }
}

/** The page's close: the set screen closes. */
class ApCloseActionInvoker(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.finish()
}
