/*
 * Runs one quiz level. Each question is shown in the web-based apView, option taps go to
 * ApQuestionViewModel, and options, sounds and dialogs are redrawn from its LiveData. The level
 * comes from the extra_ap_question parcelable or from router injection. If that parcelable carries
 * an apEntity, the view model is restored from it; otherwise the level is fetched. The
 * initObserver observers drive the screen: apEntityState draws a question, answerEvent marks
 * options, levelStatusState switches between the normal and out-of-usage states, and login changes
 * refetch. Background music is shared through BgmPlayer, while answer sounds use this activity's
 * own MediaPlayer, which is released in onDestroy.
 */
package com.draratec.torralin.home.hub.ap.question

import app.callbacks.ActionHandler
import com.draratec.torralin.common.auth.ResultCallback
import com.draratec.torralin.home.account.edit.DispatchingCallback
import appcontext.AppContextHolder as ActivityStack
import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import appcontext.AppContextHolder
import app.touch.DebouncedClickListener
import com.aleyn.router.LRouter
import com.draratec.torralin.common.R
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.network.model.ApQuestionParam
import com.draratec.torralin.home.databinding.ActivityApQuestionBinding
import com.draratec.torralin.home.hub.ap.ApHeartManager
import com.draratec.torralin.home.hub.ap.BgmPlayer
import com.draratec.torralin.home.hub.ap.question.dialog.ApQuizDialog
import com.draratec.torralin.home.hub.ap.question.dialog.TellMoreDialog
import com.draratec.torralin.reward.EarnViewModel
import com.draratec.torralin.strings.R as StringsR
import com.caldazo.ap.entity.APDialogEntity
import com.caldazo.ap.entity.APEntity
import com.caldazo.base.H5ViewConfigurator
import com.caldazo.base.JsonCodec
import logging.AppLogger
import ext.orZero as intOrZero
import ext.orZero as longOrZero
import status.ApLevelStatus

class ApQuestionActivity : BaseViewModelActivity<ActivityApQuestionBinding, ApQuestionViewModel>() {

    /**
     * Activity-scoped reward model. initData loads user tasks, and initObserver passes its
     * userTaskResultEvent to ActionHandler.
     */
    internal val earnViewModel: EarnViewModel by viewModels()
    /**
     * The level being played. It is set from the intent or by the router injector, and replaced by
     * viewModel.questionParam when the unit-clear page returns. While it is null, the title shows
     * an empty unit with level 0, and back only finishes.
     */
    @JvmField
    var param: ApQuestionParam? = null
    /**
     * Plays only the correct and wrong answer sounds. It is reused across answers and released in
     * onDestroy; background music lives in BgmPlayer.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Enabled from creation, so it handles every back press, including the one ivBack dispatches.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 处理返回逻辑
            param?.let {
                // Reopens the level map for the same subject, with CLEAR_TOP so an existing map
                // instance is brought forward rather than stacked again.
                LRouter.build("/quavaro/ApTestMap")
                    .withLong("extra_subject_id", it.subjectId)
                    .withString("extra_subject_name", it.subjectName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(ActivityStack.getTopActivity())
            }
            // Runs whether or not param was set.
            finish()
        }
    }

    /**
     * Shows the explanation pop-up only once options are locked. updateOptions clears clickable on
     * every option, so a first option with clickable false means the question was answered; empty
     * or null options show nothing. The text comes from the current question in exerciseResult.
     * The fields reach page JavaScript as Base64 JSON, so quotes in the explanation cannot end the
     * JS string literal early.
     */
    fun showExplanationDialog(entity: APEntity) {
        if (entity.options.orEmpty().isNotEmpty() && entity.options.orEmpty().first().clickable.not()) {
            val explanation =
                viewModel.exerciseResult?.questions?.get(viewModel.currentIndex)?.explanation
            binding.apView.evaluateJsWhenReady(
                "window.ap.showContentDialog('${
                    JsonCodec.encodeBase64(
                        JsonCodec.toJson(
                            APDialogEntity(
                                getString(StringsR.string.tutor_next_question),
                                explanation.orEmpty(),
                                getString(StringsR.string.ap_ask_more),
                                getString(StringsR.string.ap_explain),
                            )
                        )
                    )
                }');",
                null,
            )
        }
    }

    /**
     * Acts only while the status is NOT_ENOUGH_USAGE. It resets the status to NORMAL first, so a
     * repeated call does nothing, then reloads the current level (isNext false).
     */
    fun handleNotEnoughUsage() {
        if (viewModel.levelStatusState.value == ApLevelStatus.NOT_ENOUGH_USAGE.code) {
            viewModel.levelStatusState.sendValue(ApLevelStatus.NORMAL.code)
            viewModel.fetchApExercise(isNext = false)
        }
    }

    /**
     * Runs for any result, whatever its result code, so returning from the ask screen always
     * rechecks usage; the unit-clear page's next level (its extra_ap_question) is loaded here.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // After fetching the next level, param is read back from viewModel.questionParam so
            // the title and the back route follow the view model's level.
            if (it.data?.hasExtra("extra_ap_question") == true) {
                viewModel.fetchApExercise(isNext = true)
                param = viewModel.questionParam
                updateTitle()
            } else handleNotEnoughUsage()
        }

    /**
     * Builds "<unit> / <level label> <n>"; for example, unit "U1" at level 3 gives "U1 / <label>
     * 3".
     */
    @SuppressLint("SetTextI18n")
    fun updateTitle() {
        binding.tvTitle.text =
            "${param?.unitName.orEmpty()} / ${getString(StringsR.string.ao_level)} ${param?.level?.no.intOrZero()}"
    }

    /**
     * Uses the typed getter on API 33 and above and the deprecated one below. On the older path a
     * wrong type yields null through as?.
     */
    private fun initIntentData(intent: Intent) {
        param = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("extra_ap_question", ApQuestionParam::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra("extra_ap_question") as? ApQuestionParam
        }
        updateTitle()
    }

    override fun initIntentData(
        intent: Intent,
        bundle: Bundle,
        forOnCreate: Boolean,
    ) {
        super.initIntentData(intent, bundle, forOnCreate)
        // The intent is only read on creation; later calls keep the current param.
        if (forOnCreate) {
            initIntentData(intent)
        }

        param?.let { apQuestionParam ->
            viewModel.questionParam = apQuestionParam
            if (apQuestionParam.apEntity != null) {
                // null ：去获取数据 ，有值： 云具有该数据
                viewModel.currentIndex = apQuestionParam.currentQuestionIndex
                viewModel.exerciseResult = apQuestionParam.apExerciseResult
                viewModel.apEntity = apQuestionParam.apEntity
                viewModel.apEntityState.sendValue(apQuestionParam.apEntity)
                AppLogger.tag("AP")
                AppLogger.d(
                    "finishCount=${apQuestionParam.finishCount} questionCount=${apQuestionParam.questionCount}"
                )
                viewModel.progressState.sendValue(
                    Pair(
                        apQuestionParam.finishCount, apQuestionParam.questionCount
                    )
                )
                viewModel.submitResult = apQuestionParam.apSubmitResult
                // Hearts are refreshed only on this restore path.
                ApHeartManager.refreshHeart()
            } else {
                // No entity in the param, so the level is loaded from scratch.
                viewModel.fetchApExercise(isNext = false)
            }

        }
        // Background music is created once in the shared BgmPlayer (looping, half volume), and
        // later calls only start it again. runCatching swallows any failure, so the screen still
        // opens without music.
        runCatching {
            if (BgmPlayer.player == null) {
                BgmPlayer.player = MediaPlayer.create(AppContextHolder.getContext(), R.raw.ap_bgm).apply {
                    isLooping = true
                }
                BgmPlayer.player?.setVolume(0.5f, 0.5f)
                BgmPlayer.player?.start()
            } else {
                BgmPlayer.player?.start()
            }
        }
    }

    override fun initData() {
        earnViewModel.loadUserTasks()
    }

    override fun initListener() {
        // Only submits the tapped index; options are marked later by the answerEvent observer.
        binding.apView.onOptionItemClick = { index ->
            viewModel.submitAnswer(index.index)
        }
        // The explanation dialog's small button opens the explanation page for the current
        // apEntity.
        binding.apView.onDialogSmallBtnClick = {
            ApExplainActivity.startH5Activity(
                this@ApQuestionActivity, viewModel.apEntity
            )
        }

        // The explanation's bottom button goes on to the next question; a heart is needed for it.
        binding.apView.onDialogSmallBottomClick = {
            viewModel.showNextQuestion(null, true)
        }

        // Retry hides the empty-heart view, shows the normal group and reloads the web view.
        binding.againView.tryAgain = {
            binding.heartEmptyView.setGone()
            binding.normalGroup.setVisible()
            binding.apView.reload()
        }
        binding.againView.done = {
            finish()
        }

        binding.reviewView.reviewErrorQuestion = {
            viewModel.reviewErrorQuestion()
        }
        // Opens the heart page with EXTRA_TYPE true. The click set on heartEmptyView in
        // initObserver opens the same page without that flag.
        binding.heartEmptyView.heartEmptyClick = {
            openActivity(H5HeartActivity::class.java) {
                param(
                    H5HeartActivity.EXTRA_TYPE,
                    true
                )
            }
        }
        // Goes through resultLauncher, so returning here runs handleNotEnoughUsage.
        binding.heartBanner.onWatchClick = {
            resultLauncher.launch(AskActivity.assembleAp(this@ApQuestionActivity))
        }
    }

    override fun initView() {
        onBackPressedDispatcher.addCallback(backPressedCallback)
        // Debounced to 200 ms. It goes through the dispatcher so the same map navigation runs as
        // for a system back.
        binding.ivBack.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                onBackPressedDispatcher.onBackPressed()
            }
        })
        binding.ivFeedback.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // With no current question, the id falls back to 0.
                val questionId = viewModel.currentQuestion()?.id.longOrZero()
                val quizDialog = ApQuizDialog().apply {
                    arguments = bundleOf("EXTRA_QUESTION_ID" to questionId)
                    // When the quiz dialog calls back, a TellMoreDialog opens for the same
                    // question id, and QuestionReadyAction runs when that dialog is dismissed.
                    callback = {
                        val host: FragmentActivity? = this@ApQuestionActivity
                        val readyAction = QuestionReadyAction(this@ApQuestionActivity)
                        val fragmentActivity = host ?: (ActivityStack.getTopActivity() as FragmentActivity)
                        val tellMoreDialog = TellMoreDialog().apply {
                            arguments = bundleOf("EXTRA_QUESTION_ID" to questionId)
                            dismissCallback = readyAction
                        }
                        tellMoreDialog.show(fragmentActivity.supportFragmentManager, tellMoreDialog.getDialogTag())
                    }
                }
                quizDialog.show(supportFragmentManager, quizDialog.getDialogTag())
            }
        })
        // Sets the title again from whatever param holds at this point.
        updateTitle()
        H5ViewConfigurator.configure(binding.apView)
    }

    /**
     * Removes the back callback and frees the answer-sound player. BgmPlayer is not touched, so
     * the music outlives this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
        mediaPlayer?.also { it.release() }
        mediaPlayer = null
    }

    override fun initObserver() {
        earnViewModel.userTaskResultEvent.observe(this) { ActionHandler(this, 10)(it) }
        ApHeartManager.starCount.observe(this) { ResultCallback(this, 9)(it) }
        // The pair is (finished count, question count), as sent in initIntentData.
        viewModel.progressState.observe(this) {
            binding.apView.apUpdateProgress(it.first, it.second)
        }
        viewModel.completeEvent.observe(this, DispatchingCallback(this, 6))
        // first is the heart count. At 0, the empty view is shown with ApHeartManager's remaining
        // seconds and opens the heart page on tap; any other count hides it.
        ApHeartManager.starData.observe(this) {
            if (it.first == 0) {
                binding.heartEmptyView.setVisible()
                binding.heartEmptyView.countDownSecond = ApHeartManager.remainingSeconds
                binding.heartEmptyView.setOnClickListener {
                    openActivity(H5HeartActivity::class.java)
                }
            } else {
                binding.heartEmptyView.setGone()
            }
        }
        // Null entities are skipped. Each entity is drawn, and if it is already answered its
        // explanation opens.
        viewModel.apEntityState.observe(this) { apEntity ->
            apEntity?.let {
                binding.apView.setEntity(it)
                showExplanationDialog(it)
            }

        }
        // The event carries (chosen index, whether correct): options are marked, then the matching
        // sound plays.
        viewModel.answerEvent.observe(this) { answerIndex ->
            val currentScore = viewModel.currentScore()
            viewModel.apEntity?.let { updateOptions(it, answerIndex.first) }
            playAnswerSound(answerIndex.second)
        }
        // Out of usage: the empty-heart view shows at once and an animation runs. When it ends,
        // the status is reset, the level reloads and a confirm dialog offers the ask screen. Any
        // other status hides the special and review views and shows the normal group.
        viewModel.levelStatusState.observe(this) { value ->
            when (value) {
                ApLevelStatus.NOT_ENOUGH_USAGE.code -> {
                    GroupAnimView().apply {
                        withEndAction {
                            handleNotEnoughUsage()
                            ApAskConfirmDialog(this@ApQuestionActivity).show {
                                resultLauncher.launch(
                                    AskActivity.assembleAp(this@ApQuestionActivity)
                                )
                            }
                        }
                    }.also {
                        it.start()
                        binding.heartEmptyView.setVisible()
                    }
                }

                else -> {
                    binding.specialGroup.setGone()
                    binding.reviewView.setGone()
                    binding.normalGroup.setVisible()
                }
            }
        }

        // A LiveData that already holds a value delivers it on observe. That first delivery only
        // fetches when no param was passed, since initIntentData already restored or fetched it;
        // each later login change fetches.
        var firstLoginDelivery = UserManager.loginStateLiveData.value != null
        UserManager.loginStateLiveData.observe(this) {
            if (firstLoginDelivery) {
                firstLoginDelivery = false
                if (param != null) return@observe
            }
            viewModel.fetchApExercise(isNext = false)
        }
    }

    /**
     * Locks every option and marks it against currentScore, which holds the correct option's
     * index. For example, choosing 2 when 3 is correct gives option 2 status 1 with heartNum -1,
     * option 3 status 2 and the rest 0; choosing 3 gives option 3 status 2. The marked entity
     * replaces viewModel.apEntity and is drawn again, and since clickable is now false, the
     * explanation opens.
     */
    fun updateOptions(entity: APEntity, index: Int) {
        val currentScore = viewModel.currentScore()
        entity.options = entity.options?.map { option ->
            option.apply {
                clickable = false
                // 1：选错，2：正确答案，0：其他
                status = when (option.index) {
                    index -> {
                        if (currentScore != index) {
                            1
                        } else {
                            2
                        }
                    }

                    currentScore -> {
                        2
                    }

                    else -> {
                        0
                    }
                }
                // Only the wrong pick gets heartNum -1.
                if (status == 1) {
                    heartNum = -1
                }
            }
        }
        viewModel.apEntity = entity
        binding.apView.setEntity(entity)
        showExplanationDialog(entity)
    }

    /**
     * Uses one player: the first call creates it, and later calls reset it so a new data source
     * can be set.
     */
    fun playAnswerSound(isCorrect: Boolean) {
        val afd = if (isCorrect) {
            resources.openRawResourceFd(R.raw.ap_correct)
        } else {
            resources.openRawResourceFd(R.raw.ap_wrong)
        }
        // 播放新音频

        runCatching {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            } else {
                mediaPlayer?.reset()
            }
            mediaPlayer?.setDataSource(
                afd.fileDescriptor, afd.startOffset, afd.length
            )
            // prepare is synchronous, so start can follow straight away.
            mediaPlayer?.prepare()
            mediaPlayer?.setVolume(0.7f, 0.7f)
            mediaPlayer?.start()
        }.onFailure {
            mediaPlayer?.release()
            mediaPlayer = null
        }
        // The descriptor is closed after setup or failure; errors from close are ignored.
        runCatching { afd.close() }
    }

    /** The level the screen was opened with (its view model holds it). */
    val questionParam get() = viewModel.questionParam
}
