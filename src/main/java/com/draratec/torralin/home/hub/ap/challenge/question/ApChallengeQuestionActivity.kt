/*
 * Runs one round of a timed quiz challenge. Question data arrives in the activity's fields and is
 * handed to ApChallengeQuestionViewModel, and each question the view model publishes is shown in
 * apView. An option tap or an expired countdown goes to submitAnswer, and the resulting
 * submitResultEvent comes back to handleAnswer, which marks the options, plays correct or wrong
 * feedback and, after a delay, asks for the next question. When the view model signals the end,
 * the screen routes to either the clear screen or the result screen and closes. All sounds share
 * one MediaPlayer that lives until onDestroy, and the back key goes through a confirmation dialog.
 */
package com.draratec.torralin.home.hub.ap.challenge.question

import android.media.MediaPlayer
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import com.draratec.torralin.common.R
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.network.model.ApChallengeQuestionsResult
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.home.databinding.ActivityApChallengeQuestionBinding
import com.draratec.torralin.strings.R as StringsR
import com.caldazo.ap.entity.APEntity
import com.caldazo.base.H5ViewConfigurator
import kotlinx.coroutines.Job
import com.draratec.torralin.home.hub.ap.challenge.result.toResultScreen
import com.aleyn.router.LRouter
import com.draratec.torralin.home.account.edit.DispatchingCallback

class ApChallengeQuestionActivity:
    BaseViewModelActivity<ActivityApChallengeQuestionBinding, ApChallengeQuestionViewModel>() {

    @JvmField
    var challengeId = 0L
    @JvmField
    var questionsResult: ApChallengeQuestionsResult? = null
    @JvmField
    var chance = 0
    @JvmField
    var subjectName: String = ""

    /**
     * It is registered in initView, removed in onDestroy and enabled from the start, so every back
     * press goes to the confirmation dialog instead of closing the screen.
     */
    private val leaveCallback = LeaveCallback()

    /**
     * playSound creates it on first use and reuses it for each sound after that; it is released in
     * onDestroy or after a failed playback.
     */
    private var mediaPlayer: MediaPlayer? = null

    var job: Job? = null

    override fun initView() {
        onBackPressedDispatcher.addCallback(leaveCallback)
        binding.toolbar.setNavigationOnClickListener(QuestionBackClickListener(this))

        H5ViewConfigurator.configure(binding.apView)

        // The view model sends this id with every answer, and the clear-screen route passes it on.
        viewModel.challengeId = challengeId
        val result = questionsResult
        // Without questions there is nothing to play, so the screen closes before any LiveData is
        // posted.
        if (result == null) {
            finish()
            return
        }

        // The questionsResultLive observer reacts to this value by loading the first question.
        viewModel.questionsResultLive.sendValue(result)
        viewModel.chanceLive.sendValue(chance)
    }

    override fun initListener() {
        // A tap submits the option's index as a normal answer that is not a timeout; the view
        // model's guards filter out repeated taps.
        binding.apView.onOptionItemClick = {
            viewModel.submitAnswer(it.index, false)
        }
    }

    override fun initData() {

    }

    override fun initObserver() {
        viewModel.questionsResultLive.observe(this) {
            viewModel.loadNextQuestion()
        }
        viewModel.chanceLive.observe(this) {
            binding.viewApChance.chance = it
        }
        // In the shown code the event turns true only when loadNextQuestion finds no next
        // question; the initial false value is ignored.
        viewModel.finishedEvent.observe(this) { isFinished ->
            if (isFinished) {
                val result = viewModel.submitResult
                // With no submit result there is nothing to report, so the screen simply closes.
                if (result == null) {
                    finish()
                    return@observe
                }
                // A record is flagged only when the coin reward is above zero; a null reward
                // counts as 0.
                // A round cleared with chances left goes to the clear screen (next round or result).
                if ((viewModel.chanceLive.value ?: 0) > 0) {
                    LRouter.build("/quavaro/ApChallengeClear").withLong("extra_challenge_id", viewModel.challengeId).navigation(this)
                    finish()
                    return@observe
                }

                // With no chances left, the last submit result opens the result screen instead.
                result.toResultScreen(this, true)
                finish()
            }
        }
        // Each new question restarts the countdown view before it is drawn.
        viewModel.currentEntityLive.observe(this) {
            binding.viewCountDown.reset()
            binding.apView.submit(it)
        }
        // Each question shown starts its countdown once the page is ready (account's edit.DispatchingCallback 5 hands it on to TaskInvoker).
        viewModel.currentEntityLive.observe(this, DispatchingCallback(this, 5))
        // Only the clicked position and the timeout flag are used here; handleAnswer compares the
        // position with the answer itself.
        viewModel.submitResultEvent.observe(this) { result ->
            viewModel.currentEntityLive.value?.let {
                handleAnswer(it, result.first, result.third)
            }
        }
        viewModel.countDownLive.observe(this) {
            binding.viewCountDown.second = it
            // A value of zero or below counts as a timeout. The -1 position matches no option, and
            // updateCombo(0) shows the question view again, hides the combo and sets the countdown
            // display back to 15.
            if (it <= 0) {
                // 超时，默认答错
                viewModel.submitAnswer(-1, true)
                binding.viewCountDown.reset()
                updateCombo(0)
            }
        }
    }

    /**
     * A count of 0 shows the question view and hides the combo view. A positive count hides the
     * question, logs and plays the combo, and only after two seconds shows the combo animation,
     * restores the question view and loads the next question.
     */
    fun updateCombo(it: Int) {
        binding.viewCombo.serverComboNewPrFlag = viewModel.submitResult?.newComboRecord ?: false
        binding.viewCombo.comboCount = it

        binding.apView.isVisible = it == 0
        binding.viewCombo.isVisible = it > 0

        binding.viewCountDown.second = 15

        if (it > 0) {
            // 记录一次combo事件
            AnalyticsReporter.logEvent(4, "streaks", "$it", "ap_challenge_combo")

            playSound(R.raw.ap_challenge_combo)
            // 延迟执行显示combo相关
            binding.root.postDelayed({
                binding.viewCombo.showCombo()
                binding.apView.isVisible = true
                viewModel.loadNextQuestion()
            }, 2000)
        }
    }

    /**
     * Every option is made unclickable and given a status: 2 for the correct answer, 1 for a wrong
     * pick and 0 otherwise. For example, with answer 2 and a tap on 1, options indexed 0 to 3 get
     * statuses 0, 1, 2, 0.
     */
    fun handleAnswer(currentEntity: APEntity, clickPosition: Int, isTimeOut: Boolean) {
        val currentAnswer = viewModel.getCurrentAnswer()
        var isShowTip = true
        // On a timeout the options are left unmarked and apView is not refreshed.
        if (isTimeOut.not()) {
            currentEntity.options?.let { options ->
                val convertOptions = options.map {
                    it.clickable = false
                    var status = 0
                    if (it.index == clickPosition) {
                        status = if (currentAnswer == clickPosition) {
                            2
                        } else {
                            1
                        }
                    } else if (it.index == currentAnswer) {
                        status = 2
                    }
                    it.status = status
                    return@map it
                }
                currentEntity.options = convertOptions
            }
            binding.apView.refresh(currentEntity)
        }


        if (clickPosition == currentAnswer) {
            binding.lottie.setVisible()
            binding.lottie.setAnimation("lottie/ap_challenge_correct.json")
            binding.lottie.playAnimation()

            playSound(R.raw.ap_challenge_correct_answer)
            // With a positive combo value, the one-second load below is skipped and an animator
            // listener is attached instead. Otherwise earlier listeners are removed so they don't
            // fire on this animation.
            if ((viewModel.comboEvent.value ?: 0) > 0) {
                isShowTip = false
                binding.lottie.addAnimatorListener(ApChallengeQuestionAnimatorListener(this))

            } else {
                binding.lottie.removeAllAnimatorListeners()
                isShowTip = true
            }

        } else {
            showWrongFeedback(isTimeOut)
        }

        job?.cancel(null)
        job = null

        // Wrong answers and timeouts always reach here with isShowTip true, so the next question
        // comes one second later.
        if (isShowTip) {
            binding.root.postDelayed({
                viewModel.loadNextQuestion()
            }, 1000)
        }
    }

    /**
     * A timeout gets no animation or sound; only a wrong tap plays the wrong and minus-one
     * animations.
     */
    fun showWrongFeedback(isTimeOut: Boolean) {
        if (isTimeOut) return

        binding.lottie.setVisible()
        binding.lottie.setAnimation("lottie/ap_challenge_wrong.json")
        binding.lottie.playAnimation()

        binding.lottieMinus.setVisible()
        binding.lottieMinus.setAnimation("lottie/ap_challenge_minus_one.json")
        binding.lottieMinus.playAnimation()

        playSound(R.raw.ap_challenge_wrong_answer)
    }

    /**
     * The descriptor is opened outside runCatching and is closed afterwards on both the success
     * and the failure path.
     */
    fun playSound(resId: Int) {
        val afd = resources.openRawResourceFd(resId)
        runCatching {
            // An existing player is reset so it can take a new data source; prepare() is
            // synchronous, so the sound is ready before start().
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            } else {
                mediaPlayer?.reset()
            }

            mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            mediaPlayer?.prepare()
            mediaPlayer?.setVolume(1f, 1f)
            mediaPlayer?.start()
        }.onFailure {
            mediaPlayer?.release()
            mediaPlayer = null
        }
        runCatching { afd.close() }
    }


    /**
     * Releasing the player ends any playback, and the back callback is detached from the
     * dispatcher.
     */
    override fun onDestroy() {
        super.onDestroy()

        leaveCallback.remove()

        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Every back press is logged. Confirming finishes the activity, while cancelling only closes
     * the dialog and the round goes on.
     */
    private inner class LeaveCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AnalyticsReporter.logEvent("ap_challenge_leave")
            with(this@ApChallengeQuestionActivity) {
                ConfirmDialog.Builder.show(
                    this,
                    getString(StringsR.string.ap_challenge_leave),
                    getString(StringsR.string.ap_challenge_leave_desc),
                    cancelText = getString(StringsR.string.ap_continue),
                    confirmText = getString(StringsR.string.ap_leave),
                    onCancel = {
                    },
                    onConfirm = {
                        run {
                            finish()
                        }
                    }
                )

            }
        }
    }
}
