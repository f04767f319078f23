/*
 * Runs the voice conversation screen: record-state callbacks feed viewModel.status, and observers
 * on the view model's live values drive the status icon, animation, card pane and concept view. A
 * playback listener set in initListener rebuilds the sentence, concepts and card shown for each
 * spoken sentence. Taps can pause, interrupt an answer to listen again, or close. Closing and back
 * both return the conversation id, questionId and agent as the result.
 */
package com.draratec.torralin.home.ask.voice

import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import com.draratec.torralin.common.R.drawable
import com.draratec.torralin.common.audio.record.RecordListener
import com.draratec.torralin.common.audio.record.RecordState
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.databinding.ActivityVoiceConversationBinding
import com.draratec.torralin.strings.R.string
import logging.AppLogger
import com.blankj.utilcode.util.ScreenUtils
import app.touch.DebouncedClickListener

class VoiceConversationActivity : BaseViewModelActivity<ActivityVoiceConversationBinding, VoiceViewModel>(), RecordListener {

    /**
     * Registered in onResume and removed in onPause, so back is intercepted only while the screen
     * is resumed, and it returns the result instead of a plain finish.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishWithResult()
        }
    }

    @JvmField
    var conversationId: Long = 0L

    @JvmField
    var questionId: Long = 0L

    @JvmField
    var agent = "answer-ai"

    private var paused = false

    /**
     * Pushes a new status only when it differs from the current one, so repeated callbacks with
     * the same value don't re-trigger the status observers.
     */
    override fun onStateChanged(status: Int) {
        if (status != viewModel.status.value) {
            AppLogger.tag("onStatusChange")
            AppLogger.d("status = $status")
            viewModel.status.sendValue(status)
        }
    }


    /**
     * Only the value 10 raises a toast; every other entered state is ignored.
     */
    override fun onStateEntered(state: Int) {
        if (state == 10) {
            showToast(getString(string.voice_10_left), 0)
        }
    }

    override fun onStateExited(state: Int) {
        // The value passed in is taken as an amplitude and drawn only while listening or waiting
        // to send; in any other status it is dropped.
        if (viewModel.status.value == RecordState.LISTENING.value || viewModel.status.value == RecordState.FINISH_TO_SEND.value) {
            // 记录振幅，超出最大数量时移除最早的一个
            val voiceAmplitudeView = binding.voiceAmplitudeView
            val amplitudes = voiceAmplitudeView.amplitudes
            amplitudes.add(state)
            if (amplitudes.size > voiceAmplitudeView.maxCount) {
                amplitudes.removeFirst()
            }
            voiceAmplitudeView.updateWave()
            binding.voiceCircleView.setVolume(state)
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.voiceStatusIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Class 3 marks the pause toggle; a null pause state counts as not paused, so the
                // first tap pauses.
                viewModel.status.value.increaseClickCountAndReport(3)
                viewModel.pauseState.sendValue(!(viewModel.pauseState.value ?: false))
            }
        })
        binding.closeIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Class 1 marks closing.
                viewModel.status.value.increaseClickCountAndReport(1)
                finishWithResult()
            }
        })

        binding.screen.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Only a tap while responding or sending acts: it reports class 2, shows the
                // start-speaking state at once, stops the answer and starts listening again; other
                // taps do nothing.
                if (viewModel.status.value == RecordState.RESPONDING.value || viewModel.status.value == RecordState.SENDING.value) {
                    viewModel.status.value.increaseClickCountAndReport(2)
                    onStateChanged(RecordState.START_SPEAKING.value)
                    viewModel.stopResponding()
                    viewModel.startListening()
                } else return
            }
        })

        // 播放回调：结束或出错时停止，切换句子时刷新内容
        viewModel.voiceManager.uiListener = object : OnReceiverUIListener {
            override val activity get() = this@VoiceConversationActivity
            // Playback ending stops responding whether or not there was a network error; the error
            // only adds a toast.
            override fun onFinish(networkError: Boolean) {
                if (networkError) {
                    showToast(getString(string.net_work_error), 0)
                }
                viewModel.stopResponding()
            }

            override fun onSentenceChanged(i: Int) {
                if (isFinishing) return

                // The first sentence marks the reply's arrival, so the time since requestTime is
                // stored and reported.
                if (i == 0) {
                    viewModel.responseTime = System.currentTimeMillis() - viewModel.requestTime
                    viewModel.reportResponseTime()
                }
                viewModel.currentIndex = i
                // A missing sentence list or index yields an empty sentence rather than failing.
                val sentence = viewModel.sentences.value?.getOrElse(i) { "" } ?: ""

                val conceptList = mutableListOf<VoiceConcept>()
                viewModel.concepts.value?.let { concept ->
                    if (i < concept.size && i >= 0) {
                        concept.forEach { vv ->
                            conceptList.add(
                                VoiceConcept(
                                    index = vv.index,
                                    concept = vv.concept,
                                    isActive = i == vv.index
                                )
                            )
                        }
                    }
                }

                // The card is the first whose index equals i, or null when none matches.
                val cards =
                    viewModel.cards.value?.find { i == it.index }
                // runOnUiThread makes the view update run on the main thread whatever thread the
                // callback arrives on.
                runOnUiThread(
                    ContentUpdateTask(
                        this@VoiceConversationActivity,
                        conceptList,
                        kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = sentence },
                        cards,
                        i
                    )
                )
            }
        }
    }

    override fun initObserver() {
        // This observer also receives pause changes, so pauseState has two observers: this one and
        // the icon's selected state below.
        val statusObserver = VoiceStatusObserver(this)
        viewModel.status.observe(this, statusObserver)
        viewModel.pauseState.observe(this) { statusObserver.pause(it) }
        viewModel.pageCards.observe(this) { binding.conceptView.concepts = it }
        viewModel.pauseState.observe(this) { isPaused ->
            binding.voiceStatusIv.isSelected = isPaused
        }
        viewModel.uiEvent.observe(this) { message ->
            showToast(message.toString(), 0)
        }
        // The Lottie animation loops (repeatCount -1 in initView) only while responding and is
        // paused in every other status.
        viewModel.status.observe(this) { status ->
            if (status == RecordState.RESPONDING.value) {
                binding.lottie.playAnimation()
            } else {
                binding.lottie.pauseAnimation()
            }
        }
        // The card pane is hidden for a null or empty card list.
        viewModel.cards.observe(this) { cards ->
            binding.cardPageView.visibility = if (cards.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.concepts.observe(this) {
            binding.contentTv.invalidate()
        }
    }

    /**
     * The conversation id comes from the view model, which initView seeds from conversationId,
     * while questionId and agent come straight from the fields.
     */
    private fun finishWithResult() {
        val intent = Intent().apply {
            putExtra("conversationId", viewModel.convId)
            putExtra("questionId", questionId)
            putExtra("agent", agent)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onPause() {
        super.onPause()
        backPressCallback.remove()
        paused = true
        // Sending true runs the pause observers, so leaving the screen pauses the conversation and
        // selects the status icon.
        viewModel.pauseState.sendValue(true)
    }

    override fun onResume() {
        super.onResume()
        onBackPressedDispatcher.addCallback(backPressCallback)
        UserManager.updateUserInfo(this)
        paused = false
        // If the view model reports playback, the voice manager's interrupted flag is cleared and
        // it is reset and resumed in that order, and the icon switches to the play image.
        if (viewModel.isPlaying) {
            viewModel.voiceManager.interrupted.set(false)
            viewModel.voiceManager.reset()
            viewModel.voiceManager.resume()
            binding.voiceStatusIv.setImageResource(drawable.ic_vchat_play)
        }
    }

    override fun initView() {
        binding.cardPageView.apply {
            layoutParams = layoutParams.apply {
                // The card pane height scales with the screen at 310/812: a 1624 px tall screen
                // gives 1624 * 310 / 812 = 620 px, and integer division drops any fraction.
                height = ScreenUtils.getScreenHeight() * 310 / 812
            }
        }

        // Values filled from the launch extras are copied into the view model before the first
        // status is set.
        viewModel.agent = agent
        viewModel.convId = conversationId
        binding.lottie.repeatCount = -1
        onStateChanged(RecordState.START_SPEAKING.value)
        // 设置内容可滚动
        binding.contentTv.movementMethod = ScrollingMovementMethod.getInstance()
        // 检测内容大小变化
        binding.contentTv.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pre-draw listener added in initView.
        binding.contentTv.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }

    // 上报语音模式交互事件，state 为当前状态 + 1
    private fun Int?.increaseClickCountAndReport(clazz: Int) {
        // A null status counts as 0, so the reported state is 1, and status 3 is reported as 4.
        val newValue = (this ?: 0) + 1
        AnalyticsReporter.logEvent("voice_mode_interaction", buildMap {
            put("state", "$newValue")
            put("class", "$clazz")
        })
    }

    // 内容超出可见区域时滚动到底部
    private val preDrawListener: ViewTreeObserver.OnPreDrawListener =
        ViewTreeObserver.OnPreDrawListener {
            val contentTv = binding.contentTv
            val layout = contentTv.layout
            if (layout != null) {
                // Scrolls so the last line sits at the bottom: with text 900 px tall, a 400 px
                // view and 10 px padding top and bottom, scrollY = 900 - 400 + 20 = 520, while
                // shorter text goes negative and is clamped to 0.
                val scrollY = layout.getLineTop(contentTv.lineCount) - contentTv.height +
                    contentTv.totalPaddingTop + contentTv.totalPaddingBottom
                contentTv.scrollTo(0, scrollY.coerceAtLeast(0))
            }
            // Returning true lets the draw go ahead.
            true
        }

    /** The player's listener: the screen hears when a sentence starts and when the answer ends. */
    interface VoiceCallback {
        val activity: VoiceConversationActivity
        fun onFinish(networkError: Boolean)
        fun onSentenceChanged(i: Int)
        /**
         * onComplete and onPlayIndex default to onFinish and onSentenceChanged, so an implementer
         * needs only activity and the two abstract methods.
         */
        fun onComplete(networkError: Boolean) = onFinish(networkError)
        fun onPlayIndex(index: Int) = onSentenceChanged(index)
    }

    /**
     * Lets callers on any thread report a status; it goes through the same de-duplication as
     * onStateChanged.
     */
    fun updateRecordState(status: Int) = runOnUiThread { onStateChanged(status) }
}

/**
 * Gives the nested callback interface the name used where the playback listener is assigned.
 */
typealias OnReceiverUIListener = VoiceConversationActivity.VoiceCallback
