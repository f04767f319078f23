/*
 * Holds the state of a step-by-step math tutor screen and turns it into a TutorEntity for display.
 * loadTutor fetches the tutor and its recorded answers from QuavaRoRepository. submit records and
 * posts an answer for the open step. checkNextStep and nextStep move the 1-based currentStep
 * forward, and each of these paths ends in refreshTutorEntity, which rebuilds the displayed steps
 * from tutor and answers. The tutor object and the answers list are shared mutable state that
 * these methods change in place, and the members after submit expose that state and these actions
 * under the screen's own names.
 */
package com.draratec.torralin.home.hub.tutor

import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.kts.StreamState
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.MathTutor
import com.draratec.torralin.common.network.model.MathTutorSubmitBody
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.strings.R
import com.caldazo.tutor.entity.TutorEntity
import livedata.LiveEventData
import ext.orZero
import logging.AppLogger
import text.string
import app.model.ContentType
import com.caldazo.base.LoadSyncHost as IH5
import app.api.ApiError

class MathTutorViewModel : BaseViewModel() {

    var tutor: MathTutor? = null

    /**
     * Starts at -1 and goes up by one on each loadTutor call with nextStep true, so it reads 0
     * after the first such load.
     */
    var attempts: Int = -1

    // Chosen option numbers per step (1-based); -1 marks a skipped step
    val answers: ArrayList<List<Int>> = arrayListOf()

    var pendingTime = 0L

    var lastTime = 0L

    /**
     * Set after a submit request goes out and never cleared in this class; needsResult reads it.
     */
    var submitted = false

    val error: LiveEventData<Throwable> = LiveEventData()

    val submitTime: LiveEventData<Long> = LiveEventData()

    val tutorData: MutableLiveData<TutorEntity> = MutableLiveData()

    val stepsLive: MutableLiveData<Int> = MutableLiveData()

    val statusLive: MutableLiveData<Int> = MutableLiveData()

    /**
     * isSocratic compares it with ContentType.SOCRATIC, and every submit request carries it.
     */
    var mode: Int = ContentType.NORMAL.value

    val messageEvent: LiveEventData<String> = LiveEventData()

    val completeLive: MutableLiveData<Boolean> = MutableLiveData()

    val currentStepEvent: LiveEventData<Int> = LiveEventData()

    /**
     * Replaces tutor and answers with the server's copy, posts the status, adjusts currentStep,
     * then rebuilds the entity before announcing the open step.
     */
    suspend fun loadTutor(tutorId: Long, nextStep: Boolean) {
        tutor = QuavaRoRepository.getMathTutor(tutorId)
        answers.apply {
            clear()
            // A null answer list from the server leaves answers empty.
            addAll(tutor?.userAnswers?: listOf())
        }
        if (nextStep) attempts ++

        statusLive.sendValue(tutor?.status)

        // A started or completed tutor has currentStep raised by one, so a currentStep of 2 from
        // the server becomes 3 here.
        if(tutor?.status == TutorStatus.START.value || tutor?.status == TutorStatus.COMPLETE.value) {
            tutor?.currentStep = tutor?.currentStep.orZero() + 1
        }

        if(tutor?.status == TutorStatus.COMPLETE.value) {
            completeLive.sendValue(true)
        } else if(isSocratic()
            && tutor?.status == TutorStatus.START.value
            && (tutor?.steps?.size.orZero() >= tutor?.currentStep.orZero())
            && tutor?.steps?.get(tutor?.currentStep.orZero() -1)?.options == null) {
            // A Socratic step whose options are still null is not opened. currentStep steps back
            // one and completion is signalled, so 3 of 3 with step 3's options null becomes 2.
            tutor?.apply {
                currentStep = currentStep.orZero() - 1
            }
            completeLive.sendValue(true)
        }

        refreshTutorEntity()

        // The step event is sent only after tutorData was rebuilt, so the screen receives the
        // matching entity first.
        if(tutor?.status == TutorStatus.START.value) {
            currentStepEvent.sendValue(tutor?.currentStep.orZero())
        }
    }

    /**
     * Opens the following step and clears the completion flag, so the screen shows that step's
     * options again.
     */
    fun nextStep() {
        tutor?.apply {
            currentStep = currentStep.orZero() + 1
        }
        refreshTutorEntity()
        completeLive.sendValue(false)
        currentStepEvent.sendValue(tutor?.currentStep)
    }

    /**
     * Rebuilds every step from tutor and answers, then trims the list to the steps reached so far
     * before posting it.
     */
    fun refreshTutorEntity() {
        tutor?.let { tutor ->
            val question = tutor.question
            val original = R.string.history_question.string(null)
            val tip = R.string.tutor_step_by_step.string(null)
            val stepItemList = mutableListOf<TutorEntity.StepItem>()
            val steps = tutor.steps.orEmpty()
            steps.forEachIndexed { index, mathTutorStep ->
                val correct = try {answers[index].last() == mathTutorStep.answer} catch (e: Throwable){ false }
                val skip = try {answers[index].last() == -1} catch (e: Throwable){ false }
                val title = "${R.string.tutor_step.string(null)} ${index + 1}"
                val desc = mathTutorStep.desc
                // Options are built only for the open step (currentStep equals index + 1) while
                // the tutor is not complete; every other step gets an empty list.
                val options = if(tutor.currentStep == index + 1 && tutor.status != TutorStatus.COMPLETE.value) {
                    mathTutorStep.options.orEmpty().mapIndexed { optionIndex, s ->
                        val right = answers[index].contains(optionIndex + 1)
                        // The third flag is set on every option once the step was answered
                        // correctly or skipped, and on any option already picked.
                        TutorEntity.Option(right, s, correct || right || skip)
                    }
                } else {
                    listOf()
                }
                // A step is active once it was skipped or its last recorded value is a pick (above
                // 0) or -1.
                val active = skip || (answers.size > index && (answers[index].last() > 0 || answers[index].last() == -1))
                // Set on every step except the first while the tutor has not started.
                val latest = index > 0 && tutor.status == TutorStatus.NOT_START.value
                val submitItemList = mutableListOf<TutorEntity.TutorItem>()
                // One chat item per recorded value of this step, in the order they were recorded.
                answers[index].forEachIndexed { optionIndex, i ->
                    val correct = try {answers[index][optionIndex] == mathTutorStep.answer} catch (e: Throwable){ false }
                    // A recorded 0 gives no question text, and so does a value outside the option
                    // list.
                    var question = if(answers.size > index && answers[index][optionIndex] == 0) null else try {
                        mathTutorStep.options.orEmpty()[answers[index][optionIndex] - 1]
                    } catch (e: Throwable){ null }
                    val skip = try {answers[index][optionIndex] == -1} catch (e: Throwable){ false }
                    val answer = when {
                        skip -> mathTutorStep.options.orEmpty()[mathTutorStep.answer - 1]
                        correct -> R.string.tutor_correct.string(null)
                        else -> {
                            // A wrong pick i takes rephrases[i - 1], with i of 1 or less mapped to
                            // index 0, so pick 3 shows rephrases[2].
                            if(mathTutorStep.rephrases.isEmpty()) {
                                mathTutorStep.rephrase
                            } else mathTutorStep.rephrases[(i - 1).takeIf { it > 0 } ?: 0]
                        }
                    }
                    val user = if(skip) {
                        null
                    } else {
                        R.string.tutor_your_answer.string(null)
                    }
                    // For a skip, the correct option's text replaces the missing pick.
                    if(skip) {
                        question = try {
                            mathTutorStep.options.orEmpty()[mathTutorStep.answer - 1]
                        } catch (e: Throwable){ null }
                    }
                    submitItemList.add(TutorEntity.TutorItem(user, question, "Answer.AI", answer))
                }
                stepItemList.add(TutorEntity.StepItem(title, skip, latest, desc, options, active, submitItemList))
            }
            // While started, only the steps up to currentStep are shown, capped at the step count:
            // currentStep 2 of 4 shows the first two.
            val subStepList = if(tutor.status == TutorStatus.START.value) {
                val currentStep = tutor.currentStep
                val stepSize = tutor.steps.orEmpty().size
                val step = if(currentStep > stepSize) stepSize else currentStep
                stepItemList.subList(0, step)
            } else {
                stepItemList.subList(0, tutor.steps.orEmpty().size)
            }
            tutorData.sendValue(TutorEntity(question, original, tip, subStepList))
        }
    }

    fun isSocratic(): Boolean = mode == ContentType.SOCRATIC.value

    /**
     * Moves to the next step, first reloading the tutor when that step has no options.
     */
    fun checkNextStep() {
        val tutor = tutor
        if (tutor != null) {
            // currentStep is 1-based, so index currentStep is the step after the open one.
            val options = tutor.steps?.get(tutor.currentStep)?.options.orEmpty()
            if (options.isEmpty()) {
                // Saved because loadTutor changes currentStep. It is restored afterwards so that
                // nextStep advances exactly one from where the user was.
                val currentStep = tutor.currentStep
                val onLoaded = { nextStep() }
                launchOnLifecycle(state = loadingState, error = { error.sendValue(it) }) {
                    // The next step has no options yet: reload the tutor, then continue from the step the user was on
                    loadTutor(tutor.tutorId, true)
                    this@MathTutorViewModel.tutor?.currentStep = currentStep
                    onLoaded()
                }
                return
            }
        }
        nextStep()
    }

    /**
     * Returns the tutor to the started state locally, without a server call, and redraws.
     */
    fun resetTutor() {
        tutor?.status = TutorStatus.START.value
        statusLive.sendValue(TutorStatus.START.value)
        completeLive.sendValue(false)
        refreshTutorEntity()
    }

    /**
     * index is the 0-based option, or -1 for a skip. The answer is sent to the server, recorded in
     * answers and reflected in the completion and status events.
     */
    fun submit(index: Int) {
        // Ignores a new submit while another load is still running.
        if(loadingState.value == StreamState.Starting) {
            return
        }
        launchOnLifecycle(state = loadingState, error = { error.sendValue(it) }) {
            val tutor = tutor ?: return@launchOnLifecycle
            // The 1-based currentStep becomes the 0-based index into steps and answers.
            val currentStep = tutor.currentStep - 1
            AppLogger.tag("MathTutorViewModel").log("answer = $answers idx=$currentStep")
            // A skip always passes. Otherwise, option index 1 passes only when the step's answer
            // is 2.
            val pass = if(index != -1) tutor.steps.orEmpty()[currentStep].answer == index + 1 else true
            // A skipped or already correctly answered step is not submitted again
            if(answers[currentStep].last() == -1 || answers[currentStep].last() == tutor.steps.orEmpty()[currentStep].answer) {
                refreshTutorEntity()
                return@launchOnLifecycle
            }
            // The body carries the 1-based option or -1, and the 0-based step index.
            QuavaRoRepository.api.submitMathTutor(
                QuavaRoRepository.requestUrl(),
                MathTutorSubmitBody(if(index == -1) index else index + 1, currentStep, tutor.tutorId, pass, mode)
            )
            submitted = true
            if(index == -1) {
                // A leading 0 is a placeholder and is replaced; otherwise the value is appended,
                // so [0] becomes [-1] while [2] becomes [2, -1].
                if(answers[currentStep].first() == 0) answers[currentStep] = listOf(-1) else answers[currentStep] = answers[currentStep] + (-1)
                completeLive.sendValue(true)
            } else {
                // Same rule for a pick: [0] with index 1 becomes [2], and [2] with index 2 becomes
                // [2, 3].
                if(answers[currentStep].first() == 0) answers[currentStep] = listOf(index + 1) else answers[currentStep] = answers[currentStep] + (index + 1)
                // A skip always signals completion of the step; a pick does so only when it
                // matches the step's answer.
                completeLive.sendValue(
                    tutor.steps.orEmpty().size > currentStep && index + 1 == tutor.steps.orEmpty()[currentStep].answer
                )
            }
            refreshTutorEntity()
            submitTime.sendValue(System.currentTimeMillis())
            AppLogger.tag("MathTutorViewModel").log("currentStep=${tutor.currentStep} next=$pass")
            // The last step passed completes the tutor. With three answer entries, a pass on
            // currentStep 3 sets the status to COMPLETE.
            if(tutor.currentStep >= answers.size && pass) {
                completeLive.sendValue(true)
                statusLive.sendValue(TutorStatus.COMPLETE.value)
                tutor.status = TutorStatus.COMPLETE.value
                refreshTutorEntity()
            } else {
                // A skip moves on by itself, while a wrong pick stays on the step.
                if(index == -1) checkNextStep()
            }
        }
    }

    // The tutor screen's names (MathTutorActivity, its loaders and steps) for the state above.
    var tutorId: Long = 0L
    /**
     * Delegating to the property reference makes reads and writes go straight to tutorId; the
     * other delegated names work the same way on mode, unitId, index and tutor.
     */
    var currentTutorId: Long by this::tutorId
    var tutorMode: Int by this::mode
    val contentType: Int get() = mode
    var unitId: Long = 0L
    var gameUnitId: Long by this::unitId
    var index: Int = 0
    var gameIndex: Int by this::index
    var questionIndex: Int by this::index
    var mathTutor: MathTutor? by this::tutor
    var isReady = false

    /** The screen hands a result back once an answer was submitted. */
    val needsResult: Boolean get() = submitted

    /** The shared image of a completed tutor, cached as a file. */
    val imageFilePath: MutableLiveData<String> = MutableLiveData()

    /** The business code of a failed load (0 when the failure is not the server's). */
    val errorCodeLiveData: LiveEventData<Int?> = LiveEventData()

    /**
     * These getters return the same LiveData objects as the fields above, so observing either name
     * sees the same events.
     */
    val tutorStatus: MutableLiveData<Int> get() = statusLive
    val errorEvent: LiveEventData<Throwable> get() = error
    val viewEvent: MutableLiveData<TutorEntity> get() = tutorData
    val activityEvent: MutableLiveData<String> get() = imageFilePath
    val pendingAction: MutableLiveData<Boolean> get() = completeLive
    val uiActionEvent: LiveEventData<Int> get() = currentStepEvent
    val actionEvent: LiveEventData<String> get() = messageEvent
    val setUiEvent: LiveEventData<Int?> get() = errorCodeLiveData

    fun isSocraticMode(): Boolean = isSocratic()

    /**
     * An ApiError posts its responseCode; any other failure posts 0. The error event is not sent
     * on this path.
     */
    private fun onLoadError(e: Throwable) {
        errorCodeLiveData.sendValue((e as? ApiError)?.responseCode ?: 0)
    }

    /** Loads the tutor page, then the tutor the screen was opened with, and fills the page. */
    fun initWebData(h5: IH5) {
        // Failures go to onLoadError, not to the error event.
        launchOnLifecycle(state = loadingState, error = ::onLoadError) { startLoadAndFillData(h5) }
    }

    /** Starts answering: the open step's options are shown. */
    fun checkAnswer() {
        // resetTutor posts the redrawn entity before the step event, so the open step's options
        // exist when the screen reacts.
        resetTutor()
        currentStepEvent.sendValue(tutor?.currentStep.orZero())
    }

    /** A step without options yet (Socratic mode) gets them from the server before answering starts. */
    fun loadStepOptions() {
        // Passes the last step index, clamped at 0: three steps give 2, and no steps give 0.
        val stepIndex = tutor?.steps.orEmpty().lastIndex.coerceAtLeast(0)
        launchOnLifecycle(state = loadingState, error = ::onLoadError) { loadNextStepsInfo(stepIndex) { checkAnswer() } }
    }

    /** The option the user ticked on the page (0-based). */
    fun onOptionSelected(optionIndex: Int) = submit(optionIndex)

    /** -1 reveals the open step (a skip). */
    fun setStep(optionIndex: Int) = submit(optionIndex)

    fun goNextStep() = checkNextStep()

    fun nextQuestionWithChangeTutor() {
        launchOnLifecycle(state = loadingState, error = ::onLoadError) { nextQuestion() }
    }

    fun nextGameQuestionWithChangeTutor(subjectId: Long) {
        launchOnLifecycle(state = loadingState, error = ::onLoadError) { nextGameQuestion(subjectId) }
    }

    /** The shared image's file path (emptied when saving it fails). */
    val textLiveData: MutableLiveData<String> get() = imageFilePath

    /** Loads the screen's tutor again and redraws its steps. */
    fun reload() {
        // nextStep false leaves attempts unchanged.
        launchOnLifecycle(state = loadingState, error = ::onLoadError) { loadTutor(tutorId, false); refreshTutorEntity() }
    }

    /** Nothing loaded: the page shows its failed-load state (code 0, not the server's). */
    fun emptyState() = errorCodeLiveData.sendValue(0)
}
