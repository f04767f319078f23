/*
 * Holds the state of one quiz round and talks to QuavaRoRepository. loadNextQuestion walks the
 * questions by following the nextId of the latest submit result. submitAnswer sends one answer,
 * stores the result, updates chances and combo, and then publishes a feedback event. The activity
 * observes these LiveData fields and calls both methods back, so a round runs as a loop of load,
 * answer and submit.
 */
package com.draratec.torralin.home.hub.ap.challenge.question

import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.ApAnswer
import com.draratec.torralin.common.network.model.ApChallengeQuestionsResult
import com.draratec.torralin.common.network.model.ApChallengeSubmitResult
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.caldazo.ap.entity.APEntity
import java.util.concurrent.atomic.AtomicBoolean
import livedata.LiveEventData
import logging.AppLogger

class ApChallengeQuestionViewModel: BaseViewModel() {
    var challengeId = 0L

    var isNewComboRecord = false
    var submitResult: ApChallengeSubmitResult? = null
    val questionsResultLive = MutableLiveData<ApChallengeQuestionsResult>()
    val countDownLive = MutableLiveData(15)
    val chanceLive = MutableLiveData<Int>()
    val comboEvent = LiveEventData(0)
    val finishedEvent = LiveEventData(false)
    val currentEntityLive = MutableLiveData<APEntity>()

    /**
     * The index of the last answered question; -1 lets the first question be submitted.
     */
    var currentIndex = -1

    val isSubmitting = AtomicBoolean(false)

    /**
     * A missing question yields 0.
     */
    fun getCurrentAnswer(): Int {
        val answer = runCatching {
            currentEntityLive.value?.answer
        }.getOrNull() ?: 0
        return answer
    }

    /**
     * Carries the clicked position, whether it matched the answer, and the timeout flag.
     */
    val submitResultEvent = LiveEventData<Triple<Int, Boolean, Boolean>>()

    fun loadNextQuestion() {
        val result = questionsResultLive.value ?: return
        val lastResult = submitResult
        if (lastResult != null) {
            // A nextId of -1 marks the end of the round.
            if (lastResult.nextId == -1L) {
                finishedEvent.sendValue(true)
                return
            }

            val entity = result.questions.firstOrNull { it.id == lastResult.nextId }
            if (entity == null) {
                finishedEvent.sendValue(true)
                return
            }
            currentEntityLive.sendValue(entity.covert())

        } else {
            // An empty list with no earlier result leaves the round idle, without a finish event.
            if (result.questions.isEmpty()) {
                return
            }
            currentEntityLive.sendValue(result.questions.first().covert())

        }
    }

    fun submitAnswer(
        clickPosition: Int,
        isTimeOut: Boolean,
    ) {
        val currentEntity = currentEntityLive.value
        // Each question index is accepted only once: with currentIndex 3, a second submit for
        // index 3 stops here, while index 4 goes on.
        if (currentIndex >= (currentEntity?.index ?: 0)) {
            AppLogger.tag("AP")
            AppLogger.log("该题已经回答过")
            return
        }
        // isSubmitting blocks a second submit while a request is in flight; the error path clears
        // it too, so a failed request doesn't lock out answers.
        if (isSubmitting.get()) {
            AppLogger.tag("AP")
            AppLogger.log("忽略本次提交")
            return
        }
        isSubmitting.set(true)
        launchOnLifecycle (
            error = {
                isSubmitting.set(false)
            }
        ) {
            // A timeout is sent with an empty answer list; any other submit sends the single
            // clicked position.
            AppLogger.tag("AP")
            AppLogger.log("提交答案")

            // 提交答案
            submitResult = QuavaRoRepository.submitChallengeAnswers(
                challengeId = challengeId,
                answers = listOf(
                    ApAnswer(
                        currentEntityLive.value?.id ?: 0L,
                        if(isTimeOut) listOf() else listOf(clickPosition)
                    )
                ),
                surrender = false,
            )
            // This is recorded only after the request returns, so a failed request leaves the
            // question answerable.
            currentIndex = currentEntity?.index ?: 0

            chanceLive.sendValue(submitResult?.chance)
            val streaksCount = submitResult?.result?.combo?.count ?: 0
            // For example, a count of 2 sends 2, and 5 or 10 send themselves. A count of 0 also
            // passes the modulo test and sends 0. Other counts send only on a new record that
            // follows a result without one, outside debug.
            if (streaksCount == 2) {
                // combo 从1到2的过程
                // 手动发送第一次combo事件
                comboEvent.sendValue(2)
            } else if ((streaksCount % 5) == 0) {
                comboEvent.sendValue(streaksCount)
            } else if (isNewComboRecord.not() && ((submitResult?.newComboRecord == true) && !AppSettings.isDebugEnabled)) { // 不是新纪录
                comboEvent.sendValue(streaksCount)
            }
            // This is kept for the next submit, so a new record sends an event only when the
            // previous result was not one.
            isNewComboRecord = submitResult?.newComboRecord ?: false


            // 根据选择的答案显示反馈，包括计时结束
            val isCorrect = clickPosition == getCurrentAnswer()
            submitResultEvent.sendValue(Triple(clickPosition, isCorrect, isTimeOut))

            isSubmitting.set(false)
        }
    }

}
