package com.draratec.torralin.home.ask.voice

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.draratec.torralin.common.audio.record.AudioRecorderManager
import com.draratec.torralin.common.audio.record.RecordState
import com.draratec.torralin.common.kts.gone
import com.draratec.torralin.common.kts.visible
import com.draratec.torralin.strings.R.string
import kotlinx.coroutines.launch

/**
 * The screen's step for each state of a turn: listening starts the recording, a spoken turn is
 * sent (its recording uploaded and the answer asked for), a response shows its sentence, concepts
 * and cards.
 */
class VoiceStatusObserver(private val activity: VoiceConversationActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        val binding = activity.binding
        val viewModel = activity.viewModel
        binding.voiceStatusIv.isEnabled = value != RecordState.START_SPEAKING.value
        binding.statusTv.text = activity.getString(
            when (value) {
                RecordState.START_SPEAKING.value -> string.voice_start_speaking
                RecordState.LISTENING.value -> string.voice_listening
                RecordState.FINISH_TO_SEND.value -> string.voice_finsih_speaking_to_send
                RecordState.SENDING.value -> string.voice_tap_to_cancel
                else -> string.voice_tap_to_interrupt
            }
        )
        when (value) {
            RecordState.START_SPEAKING.value -> {
                binding.voiceCircleView.visible()
                binding.cardPageView.gone()
                binding.conceptView.gone()
                binding.contentTv.gone()
                if (viewModel.pauseState.value != true) startRecording()
            }
            RecordState.SENDING.value -> {
                // The turn's recording is closed before it is uploaded.
                val path = AudioRecorderManager.currentPath
                AudioRecorderManager.stopRecording(true)
                viewModel.uploadSpeech(path)
            }
            RecordState.RESPONDING.value -> {
                binding.contentTv.visible()
                binding.conceptView.visible()
                val cards = viewModel.cards.value
                if (!cards.isNullOrEmpty()) {
                    binding.voiceCircleView.gone()
                    binding.cardPageView.visible()
                    binding.cardPageView.cards = cards
                }
            }
        }
    }

    private fun startRecording() = activity.lifecycleScope.launch { activity.startRecordCoroutine() }

    /** A paused turn holds its recording and its reply; going on resumes both, or starts listening. */
    fun pause(paused: Boolean) {
        val viewModel = activity.viewModel
        val recorder = AudioRecorderManager.recorder
        recorder?.paused?.set(paused)
        if (paused) viewModel.voiceManager.pause() else viewModel.voiceManager.resume()
        if (!paused && recorder == null && viewModel.status.value == RecordState.START_SPEAKING.value) startRecording()
    }
}
