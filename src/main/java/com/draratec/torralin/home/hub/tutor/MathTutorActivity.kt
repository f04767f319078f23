/*
 * Runs a step-by-step math tutor screen. Intent extras and the autowired subject id set up the
 * view model, and the tutor web view is handed to it for loading. The answer, reveal and next
 * buttons branch on tutorStatus and the tutor mode, call view-model actions and log a numbered
 * interaction event. The view model's LiveData streams are observed with handler objects given
 * this activity, and finishing may report RESULT_OK to the caller.
 */
package com.draratec.torralin.home.hub.tutor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.draratec.torralin.home.hub.tutor.TutorMessage
import com.draratec.torralin.home.hub.tutor.TutorStepDone
import app.model.ContentType
import ocr.OcrMode
import com.draratec.torralin.home.hub.tutor.TutorSingleClick
import com.aleyn.annotation.Autowired
import com.draratec.torralin.ActivityEventDispatcher
import com.draratec.torralin.ScreenEventHandler
import com.draratec.torralin.home.hub.tutor.TutorShareImageSaved
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UiActionHandler
import com.draratec.torralin.common.auth.LambdaObserver
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.flashcards.result.FlashCardResultHandler
import com.draratec.torralin.flashcards.set.FlashCardSetUiCallback
import com.draratec.torralin.home.account.edit.DispatchingCallback
import com.draratec.torralin.home.account.invite.InviteActionHandler
import com.draratec.torralin.home.databinding.ActivityMathTutorBinding
import com.draratec.torralin.home.hub.game.GameViewModel
import com.draratec.torralin.manager.InviteManager

class MathTutorActivity : BaseViewModelActivity<ActivityMathTutorBinding, MathTutorViewModel>() {

    override fun initData() {
        // Hands the web view to the view model, which then drives the tutor content shown in it.
        viewModel.initWebData(binding.tutorView)
    }

    /**
     * Filled by the generated autowired injector from the "extra_subject_id" parameter, and stays
     * 0L if that parameter is absent. It is read only when starting the next game question.
     */
    @JvmField
    @Autowired("extra_subject_id")
    var subjectId: Long = 0L

    /**
     * Bundle getters return 0 for missing keys, so an absent extra leaves an id, mode or index of
     * 0 rather than failing.
     */
    override fun initIntentData(intent: Intent, extraData: Bundle, hasSavedInstanceState: Boolean) {
        viewModel.tutorId = extraData.getLong("extra_tutor_id")
        viewModel.tutorMode = extraData.getInt("extra_tutor_mode")
        viewModel.unitId = extraData.getLong("extra_unit_id")
        viewModel.index = extraData.getInt("extra_index")
    }

    override fun initListener() {
        binding.backIv.setOnClickListener(object : TutorSingleClick(200L) {
            override fun onSingleClick(v: View) {
                finish()
            }
        })

        binding.tutorView.onShareImageExport = InviteActionHandler(this, 10)
        binding.tutorView.onCheckBoxStateChange = DispatchingCallback(this, 10)

        binding.answerTv.setOnClickListener(object : TutorSingleClick(200L) {
            override fun onSingleClick(v: View) {
                // The step is reset to 1 before the branch below, so both loading options and
                // checking the answer start from that step. Nothing happens here when mathTutor is
                // null.
                viewModel.mathTutor?.currentStep = 1
                val mathTutor = viewModel.mathTutor
                // Options are loaded when the last step has none. For example, an empty steps list
                // gives lastOrNull() = null, so options is null and isNullOrEmpty() is true. A
                // null mathTutor falls through to checkAnswer().
                if (mathTutor != null && mathTutor.steps?.lastOrNull()?.options.isNullOrEmpty()) {
                    viewModel.loadStepOptions()
                } else {
                    viewModel.checkAnswer()
                }
                // The "class" values tell the buttons apart: 1 answer, 2 next step, 3 reveal step,
                // 4 share image, 5 next question.
                AnalyticsReporter.logEvent("math_tutor_interact", linkedMapOf("class" to 1.toString()))
            }
        })
        binding.revealStepTv.setOnClickListener(object : TutorSingleClick(200L) {
            override fun onSingleClick(v: View) {
                // Once the tutor is complete, this button exports a share image through JavaScript
                // instead of revealing a step. The loading indicator is shown before the export
                // starts.
                if (viewModel.tutorStatus.value == TutorStatus.COMPLETE.code) {
                    showLoading()
                    binding.tutorView.evaluateJs("window.tutor.exportShareImage();", null)
                    AnalyticsReporter.logEvent("math_tutor_interact", linkedMapOf("class" to 4.toString()))
                } else {
                    if (viewModel.isSocraticMode()) {
                        SubscribeHelper.getVipRewardValue()
                        // In Socratic mode a denied access check returns early, so neither the
                        // event is logged nor the step changed.
                        if (!InviteManager.checkAccessAndShowDialog(
                                this@MathTutorActivity, OcrMode.SOCRATIC.value, true, false
                            )
                        ) {
                            return
                        }
                    }
                    AnalyticsReporter.logEvent("math_tutor_interact", linkedMapOf("class" to 3.toString()))
                    viewModel.setStep(-1)
                }
            }
        })
        binding.nextStepTv.setOnClickListener(object : TutorSingleClick(200L) {
            override fun onSingleClick(v: View) {
                if (viewModel.tutorStatus.value == TutorStatus.COMPLETE.code) {
                    // A game-mode tutor needs the subject id to pick its next question. Every
                    // other mode uses the plain next-question call.
                    if (viewModel.tutorMode == ContentType.GAME.code) {
                        viewModel.nextGameQuestionWithChangeTutor(subjectId)
                    } else {
                        viewModel.nextQuestionWithChangeTutor()
                    }
                    AnalyticsReporter.logEvent("math_tutor_interact", linkedMapOf("class" to 5.toString()))
                } else {
                    if (viewModel.isSocraticMode()) {
                        SubscribeHelper.getVipRewardValue()
                        if (!InviteManager.checkAccessAndShowDialog(
                                this@MathTutorActivity, OcrMode.SOCRATIC.value, true, false
                            )
                        ) {
                            return
                        }
                    }
                    AnalyticsReporter.logEvent("math_tutor_interact", linkedMapOf("class" to 2.toString()))
                    viewModel.goNextStep()
                }
            }
        })
    }

    private val lazyDelegate: Lazy<Unit> = lazy {}

    override fun initView() {
        // Only Socratic mode replaces the title, and any other mode keeps the layout's text.
        if (viewModel.isSocraticMode()) {
            binding.titleTv.text = getString(com.draratec.torralin.strings.R.string.socratic_mode)
        }
    }

    private val viewModelDelegate = viewModels<GameViewModel>()

    /**
     * Every observer is bound to the receiver lifecycle owner, so it stops receiving updates when
     * that owner is destroyed. Each handler is built with this activity and a numeric argument.
     */
    override fun LifecycleOwner.initViewObserver() {
        viewModel.errorEvent.observe(
            this,
            FlashCardResultHandler(this@MathTutorActivity, 9)
        )

        viewModel.viewEvent.observe(
            this,
            Observer(ActivityEventDispatcher(this@MathTutorActivity, 8))
        )

        viewModel.activityEvent.observe(
            this,
            Observer(TutorShareImageSaved(this@MathTutorActivity, 9))
        )

        viewModel.tutorStatus.observe(
            this,
            ScreenEventHandler(this@MathTutorActivity, 8)
        )

        viewModel.pendingAction.observe(
            this,
            Observer(TutorStepDone(this@MathTutorActivity, 10))
        )

        viewModel.uiActionEvent.observe(
            this,
            LambdaObserver(UiActionHandler(this@MathTutorActivity, 10))
        )

        viewModel.actionEvent.observe(
            this,
            Observer(TutorMessage(this@MathTutorActivity, 9))
        )

        viewModel.setUiEvent.observe(
            this,
            Observer(FlashCardSetUiCallback(this@MathTutorActivity, 8))
        )
    }

    override fun onResume() {
        super.onResume()
        // The login check runs on every resume in Socratic mode, not only the first time.
        if (viewModel.isSocraticMode()) {
            AuthManager.ensureLogin(this)
        }
    }

    override fun showLoading(message: String?, isInterceptKeyEvent: Boolean) {
        // Always passes false for isInterceptKeyEvent, whatever the caller asks, and keeps the
        // message unchanged.
        super.showLoading(message, false)
    }

    override fun finish() {
        // The result is set before super.finish() so it goes back to the caller. The back button
        // also goes through this method, so it reports the same result.
        if (viewModel.needsResult) {
            setResult(
                Activity.RESULT_OK
            )
        }
        super.finish()
    }

    /** The game's view model (the units of the game the tutor's questions come from). */
    val gameViewModel: GameViewModel get() = viewModelDelegate.value

    /** The Super-AI ready dialog (a 1046 load error), made on first use. */
    val superAIReadyDialog by lazy { com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog() }
}
