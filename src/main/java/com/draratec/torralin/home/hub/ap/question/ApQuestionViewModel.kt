/*
 * Holds one answer session for a level. It loads the exercise from AppRepository, steps through
 * its questions one at a time, and publishes the current question, the progress and the level
 * status through LiveData fields. getApExercise sets currentIndex to -1 and then calls
 * showNextQuestion, which increments the index first, so the first question shown is index 0.
 * Answers go out through SubmitAnswerTask, which stores submitResult. Once the questions run out,
 * showNextQuestion reads submitResult to choose between completeEvent and levelStatusState.
 */
package com.draratec.torralin.home.hub.ap.question

import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.auth.UiActionHandler
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.ApExerciseResult
import com.draratec.torralin.common.network.model.ApQuestion
import com.draratec.torralin.common.network.model.ApQuestionParam
import com.draratec.torralin.common.network.model.ApSubmitResult
import com.draratec.torralin.common.repository.AppRepository
import com.draratec.torralin.home.hub.ap.ApHeartManager as ApStarManager
import com.caldazo.ap.entity.APEntity
import livedata.LiveEventData
import status.LevelStatus
import util.NumberUtils
import java.util.concurrent.atomic.AtomicBoolean

class ApQuestionViewModel : BaseViewModel() {
    var questionParam: ApQuestionParam? = null
    var exerciseResult: ApExerciseResult? = null
    var apEntity: APEntity? = null
    val apEntityState = MutableLiveData<APEntity>()
    val answerEvent = LiveEventData<Pair<Int, Boolean>>()
    val completeEvent = LiveEventData<Boolean>()
    val progressState = MutableLiveData<Pair<Int, Int>>()
    /**
     * -1 means no question is shown yet, and showNextQuestion increments it before use.
     */
    var currentIndex: Int = -1


    /**
     * SubmitAnswerTask fills this after each answer. Its levelStatus decides what is sent once the
     * last question is passed.
     */
    var submitResult: ApSubmitResult? = null

    val levelStatusState = MutableLiveData(LevelStatus.NORMAL.code())

    /**
     * This is set before a submit starts and cleared when the submit finishes or fails, so any
     * submitAnswer call in between returns at once.
     */
    val submitting = AtomicBoolean(false)

    fun getApExercise(reset: Boolean) {
        launchOnLifecycle(loadingState = loadingState, onError = UiActionHandler(this, 8)) {
            exerciseResult = AppRepository.apExercise(NumberUtils.unboxLongOrZero(questionParam?.level?.id), reset)
            currentIndex = -1
            ApStarManager.setStarData(NumberUtils.unboxIntOrZero(exerciseResult?.starCount), NumberUtils.unboxLongOrZero(exerciseResult?.starRefresh))
            val questionSize = exerciseResult?.questions.orEmpty().size
            // Progress starts at (1, size), so 5 questions give (1, 5). validateUsage is false, so
            // the first question shows whatever the star count is.
            showNextQuestion(Pair(1, questionSize), false)
            // With no questions, showNextQuestion falls to its last branch and sends
            // submitResult's status. This line then overrides that with ALL_CORRECT.
            if (exerciseResult?.questions.orEmpty().isEmpty()) {
                sendValue(levelStatusState, LevelStatus.ALL_CORRECT.code())
            }
        }
    }


    fun currentQuestion(): ApQuestion? {
        return try {
            // An index out of range (-1, or past the end) throws, and the catch turns it into
            // null.
            exerciseResult?.questions.orEmpty()[currentIndex]
        } catch (e: Throwable) {
            null
        }
    }

    fun currentScore(): Int {
        return try {
            // The first element of the question's result list is the right option. Any failure,
            // such as a bad index or an empty list, gives 0.
            exerciseResult?.questions.orEmpty()[currentIndex].result.first()
        } catch (e: Throwable) {
            0
        }
    }


    fun showNextQuestion(
        progressValue: Pair<Int, Int>?,
        validateUsage: Boolean
    ) {
        // The index moves before the check, so the star check below has to undo it to keep the
        // same question.
        val nextIndex = ++currentIndex
        if (nextIndex < exerciseResult?.questions.orEmpty().size) {
            // If the star count is 0, currentIndex goes back to its old value and NOT_ENOUGH_USAGE
            // is reported.
            if (validateUsage && ApStarManager.currentStarCount() <= 0) {
                currentIndex--
                sendValue(levelStatusState, LevelStatus.NOT_ENOUGH_USAGE.code())
                return
            }
            // 填充当前题目
            val apQuestion = exerciseResult?.questions.orEmpty()[currentIndex]
            val apEntity = apQuestion.covert()
            sendValue(apEntityState, apEntity)
            // 更新进度数据
            when {
                progressValue != null -> sendValue(progressState, progressValue)
                // With no explicit value, the first number goes up by one and the total stays the
                // same, so (2, 5) becomes (3, 5). If progress was never set, nothing is sent.
                progressState.value != null -> {
                    val currentValue = progressState.value
                    val checked = NumberUtils.unboxIntOrZero(currentValue?.first) + 1
                    val max = NumberUtils.unboxIntOrZero(currentValue?.second)
                    sendValue(progressState, Pair(checked, max))
                }
            }
        } else if(submitResult?.levelStatus == LevelStatus.ALL_CORRECT.code() && exerciseResult?.questions.orEmpty().isNotEmpty()){
            sendValue(completeEvent, true)
        } else {
            // 更新数据
            sendValue(levelStatusState, submitResult?.levelStatus)
        }
    }


    /** Loads the level's questions again; [isNext] first moves on to the next level of the unit. */
    fun fetchApExercise(isNext: Boolean) {
        if (isNext) {
            val param = questionParam
            val levels = param?.levelList.orEmpty()
            // indexOfFirst gives -1 when the current level is missing from the list, so +1 picks
            // the first level. Past the last level, getOrNull gives null and the parameter stays
            // as it was.
            val next = levels.getOrNull(levels.indexOfFirst { it.id == param?.level?.id } + 1)
            if (param != null && next != null) questionParam = param.copy(level = next)
        }
        getApExercise(false)
    }

    fun currentQuestionId(): Long = currentQuestion()?.id ?: 0L

    /** Starts the level again, so the questions answered wrong come back. */
    fun reviewErrorQuestion() = getApExercise(true)

    /** Sends the chosen option of the current question; a second tap while one is on its way is dropped. */
    fun submitAnswer(index: Int) {
        // getAndSet returns the old value, so only the caller that flips the flag from false to
        // true goes on.
        if (submitting.getAndSet(true)) return
        // The error handler clears the flag, and on success SubmitAnswerTask clears it itself.
        launchOnLifecycle(state = loadingState, error = { submitting.set(false) }) {
            SubmitAnswerTask(this@ApQuestionViewModel, index)()
        }
    }

    /** Sends the chosen option, or none (-1) when the time ran out with nothing chosen. */
    fun submitAnswer(index: Int?, timeout: Boolean) = submitAnswer(index ?: -1)

    /** The current question's right option ([currentScore]). */
    fun correctOptionIndex(): Int = currentScore()

    /** Set while an answer is on its way ([submitting]). */
    val isSubmitting: AtomicBoolean get() = submitting
}
