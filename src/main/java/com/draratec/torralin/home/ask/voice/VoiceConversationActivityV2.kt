/*
 * Runs a voice conversation screen that records speech, sends the recognized text through
 * VoiceViewModelV2 and plays back replies. The recorder reports status and amplitude through the
 * AudioRecordListener callbacks, which feed the ViewModel state. Collectors started in initFlow
 * react to that state by restarting, stopping or sending the recording, so the status value drives
 * the whole cycle. Error events from the ViewModel show toasts or dialogs and then move the status
 * on. The agent must be set before onCreate, since both the lazy ViewModel and the start report
 * read it, and closing the screen returns the conversation and question ids to the caller.
 */
package com.draratec.torralin.home.ask.voice

import agent.AgentInfo
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.draratec.torralin.common.audio.player.MediaPlaybackStatus
import com.draratec.torralin.common.audio.record.AudioRecordListener
import com.draratec.torralin.common.audio.record.AudioRecordManager
import com.draratec.torralin.common.audio.record.RecordState as RecordStatus
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.compose.BaseComposeActivity
import com.draratec.torralin.common.kts.launchSafely
import com.draratec.torralin.common.stat.AnalyticsReporter as EventTracker
import com.draratec.torralin.common.stat.VoiceModeStat
import com.draratec.torralin.home.account.pack.SuperAiPackDialogs.show as showPackPurchase
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import com.draratec.torralin.strings.R
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import util.StringResolver.getString as stringOf
import screen.VoicePageV2
import time.TimeProvider
import timber.log.Timber

/**
 * 语音对话 Activity（v2版本）
 */
class VoiceConversationActivityV2 : BaseComposeActivity<Any>(), AudioRecordListener {

    // 页面暂停标记
    private var paused = false

    // 待处理的识别文本
    private var pendingText: String? = null

    // 对话参数
    var sourceId = 0L
    /**
     * sourceId is used only in the VoiceModeStat reports at start and end, and questionId only in
     * the returned result.
     */
    var questionId = 0L
    /**
     * Reading this before it is assigned throws; onCreate, the ViewModel factory and the status
     * collector all read it.
     */
    lateinit var agent: AgentInfo
    /**
     * Holds the start timestamp from onCreate until onDestroy turns it into the elapsed time.
     */
    private var startTime = 0L

    // ViewModel（延迟初始化）
    private val viewModel by viewModel<VoiceViewModelV2> { parametersOf(agent) }

    // 返回结果
    private val backCallback = object : OnBackPressedCallback(true) {
        // The callback is enabled from the start but registered only between onResume and onPause,
        // so back presses reach finishVoiceConversation only while the screen is in front.
        override fun handleOnBackPressed() {
            finishVoiceConversation()
        }
    }

    override fun initData() {
    }

    @Composable
    override fun renderContent() {
        VoicePageV2(viewModel, ::finishVoiceConversation, null)
    }

    override fun LifecycleOwner.initFlow() {
        val owner = this
        owner.lifecycleScope.launch {
            // CREATED keeps the collectors below running from creation until destruction,
            // including while the screen is paused.
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // 处理错误事件
                launch {
                    // Only Error events are taken here, and every one, whatever its code, ends
                    // with a status change after the when.
                    viewModel.eventFlow.filterIsInstance<VoiceUiEvent.Error>().collect { event ->
                        when (event.code) {
                            0 -> { }
                            1016 -> showToast(stringOf(R.string.ask_gpt_rate_limit, null), Toast.LENGTH_SHORT)
                            1040 -> showToast(getString(R.string.ask_gpt_empty_error), Toast.LENGTH_SHORT)
                            1041 -> showToast(getString(R.string.ask_gpt_comminity_norms), Toast.LENGTH_SHORT)
                            // Both codes open the same dialog, but only 1046 keeps the recognized
                            // text and, below, moves the status to SENDING.
                            1046, 1073 -> {
                                // For 1046, saves the recognized text before the dialog opens, so the
                                // later send uses it rather than whatever the recorder holds by then.
                                // Blank text is not saved.
                                if (event.code == 1046 && AudioRecordManager.recognizedText.isNotBlank()) {
                                    pendingText = AudioRecordManager.recognizedText
                                }
                                UserManager.refreshUserInfo()
                                val dialog = SuperAIReadyDialog()
                                val bundle = Bundle()
                                bundle.putBoolean("voice", true)
                                dialog.arguments = bundle
                                dialog.show(supportFragmentManager, "SuperAIReadyDialog")
                            }
                            1047 -> showPackPurchase(requireActivity)
                            else -> showToast(getString(R.string.net_work_error), Toast.LENGTH_SHORT)
                        }
                        // START_SPEAKING makes the status collector restart recording, while
                        // SENDING makes it call stopRecording. Example: code 1046 with recognized
                        // text "hi" saves "hi", so SENDING sends "hi". Code 0 shows nothing but
                        // still restarts recording.
                        if (event.code != 1046 && event.code != 1047) {
                            viewModel.updateStatus(RecordStatus.START_SPEAKING)
                        } else {
                            viewModel.updateStatus(RecordStatus.SENDING)
                        }
                    }
                }

                // 监听录音状态
                launch {
                    viewModel.selectFlow { it.status }.collect { status ->
                        Timber.tag("VoiceConversation")
                        Timber.d("status = $status")

                        // START_SPEAKING restarts the recorder with zero amplitude, FINISH_TO_SEND
                        // only zeroes the amplitude shown, and SENDING stops the recorder and
                        // sends the text.
                        when (status) {
                            RecordStatus.START_SPEAKING -> resetAmplitude()
                            RecordStatus.FINISH_TO_SEND -> {
                                Timber.tag("onAmplitude")
                                Timber.d("resetAmplitude")
                                viewModel.setState { copy(amplitude = 0) }
                            }
                            RecordStatus.SENDING -> stopRecording()
                            else -> { }
                        }

                        // Each emitted status is logged as one voice_mode_show event; agent types
                        // other than the three listed are reported as unknown.
                        val eventType = agent.type.toString()
                        EventTracker.logEvent("voice_mode_show", mapOf("state" to status.value.toString(), "agent" to when (eventType) {
                            "scholarship" -> "scholarship"
                            "answer-ai" -> "tutor"
                            "counselor" -> "counselor"
                            else -> "unknown"
                        }))
                    }
                }

                // 监听说话状态
                launch {
                    // While speaking is true, the recorder is stopped. When speaking turns false
                    // and the status is still START_SPEAKING, recording restarts.
                    viewModel.selectFlow { it.isSpeaking }.collect { speaking ->
                        if (speaking) {
                            AudioRecordManager.stop(false)
                        } else if (viewModel.currentStatus() == RecordStatus.START_SPEAKING) {
                            resetAmplitude()
                        }
                    }
                }

                // 监听停止录音事件
                launch {
                    viewModel.selectFlow { it.isStopRecording }.collect { stop ->
                        when (viewModel.currentStatus()) {
                            RecordStatus.START_SPEAKING -> {
                                if (stop) {
                                    AudioRecordManager.stop(true)
                                } else {
                                    resetAmplitude()
                                }
                            }
                            RecordStatus.LISTENING, RecordStatus.FINISH_TO_SEND -> {
                                if (stop) {
                                    Timber.tag("VoiceConversation")
                                    Timber.d("${viewModel.currentStatus()} stopRecording")
                                    stopRecording()
                                }
                            }
                            else -> { }
                        }
                    }
                }

                // 监听播放器状态
                launch {
                    // Start of playback moves the status to RESPONDING, while completion only
                    // clears the playing flag and leaves the status as it is.
                    viewModel.getPlayer().statusFlow.collect { state ->
                        Timber.tag("VoiceConversation")
                        Timber.d("playerStatus = $state")
                        when (state) {
                            MediaPlaybackStatus.PLAYBACK_START -> viewModel.updateStatus(RecordStatus.RESPONDING)
                            MediaPlaybackStatus.PLAYBACK_COMPLETED -> viewModel.setPlaying(false)
                            else -> { }
                        }
                    }
                }
            }
        }
    }

    /**
     * 结束并返回结果
     */
    private fun finishVoiceConversation() {
        // Both the back callback and the page's close action call this, so both return the same
        // result.
        val resultIntent = Intent()
        resultIntent.putExtra("conversationId", viewModel.conversationId)
        resultIntent.putExtra("questionId", questionId)
        resultIntent.putExtra("agent", agent)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun LifecycleOwner.initViewObserver() {
        val owner = this
        // LiveData delivers values only while this owner is at least started, and each delivered
        // user is passed to the ViewModel.
        UserManager.userLiveData.observe(owner) { viewModel.updateUser(it) }
    }

    override fun onRemainingSeconds(second: Int) {
        // Only the exact value 10 shows a toast, so a countdown that skips 10 shows none.
        if (second == 10) {
            showToast(getString(R.string.voice_10_left), Toast.LENGTH_SHORT)
        }
    }

    // 重置音量并重新开始录音
    private fun resetAmplitude() {
        Timber.tag("onAmplitude")
        Timber.d("resetAmplitude")
        // Zeroing first keeps the meter from showing the last level of the previous take while the
        // recorder starts.
        viewModel.setState { copy(amplitude = 0) }
        // Start runs in a coroutine, and this activity, which implements AudioRecordListener, is
        // passed to it.
        launchSafely {
            AudioRecordManager.start(this@VoiceConversationActivityV2)
        }
    }

    private fun stopRecording() {
        // 停止录音
        AudioRecordManager.stop(false)

        // Text saved by the 1046 error path takes precedence over the recorder's current text.
        // Clearing it makes it single use, so a later send falls back to the recorder again.
        val text = pendingText ?: AudioRecordManager.recognizedText
        pendingText = null

        // 调用 ViewModel 处理语音输入
        viewModel.sendVoiceText(text)
    }

    override fun onAmplitudeChanged(amplitude: Int) {
        // Levels are pushed to state only while the status is LISTENING or FINISH_TO_SEND. In any
        // other status they are only logged, so the meter stays at the zero set on restart.
        if (viewModel.currentStatus() == RecordStatus.LISTENING ||
            viewModel.currentStatus() == RecordStatus.FINISH_TO_SEND) {
            viewModel.setState { copy(amplitude = amplitude) }

            Timber.tag("onAmplitude")
            Timber.d("amplitude = $amplitude")
        } else {
            Timber.tag("onAmplitude")
            Timber.d("status = ${viewModel.currentStatus()}")
        }
    }

    override fun onStatusChanged(status: RecordStatus) {
        // An update that repeats the current status is dropped, as is every update while paused.
        // The status the recorder reaches in the background is not replayed on resume.
        if (status != viewModel.currentStatus() && !paused) {
            Timber.tag("onStatusChange")
            Timber.d("status = $status")
            viewModel.updateStatus(status)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is set on the window at creation, so the screen stays on for the whole
        // conversation.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        startTime = TimeProvider.now()
        // true marks the start report, which carries no duration yet.
        VoiceModeStat.report(true, null, agent.type.toString(), sourceId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Example: a start time of 1000 and a destroy time of 4500 leave 3500 in startTime, which
        // is sent as the duration in the end report.
        startTime = TimeProvider.now() - startTime

        VoiceModeStat.report(false, startTime, agent.type.toString(), sourceId)
    }

    override fun onPause() {
        super.onPause()
        // Removing the callback here and adding it back in onResume keeps it registered only while
        // resumed.
        backCallback.remove()
        paused = true
        // The paused field gates onStatusChanged, while isPaused in state is what the ViewModel
        // and page see.
        viewModel.setState { copy(isPaused = true) }
    }

    override fun onResume() {
        super.onResume()
        onBackPressedDispatcher.addCallback(backCallback)
        paused = false
        viewModel.setState { copy(isPaused = false) }
    }
}
