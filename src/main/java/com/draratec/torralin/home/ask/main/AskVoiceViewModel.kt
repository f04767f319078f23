package com.draratec.torralin.home.ask.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of the hold-to-talk voice input, shown by the input bar's voice dialog. */
class AskVoiceViewModel : ViewModel() {

    enum class VoiceState { Normal, Cancel, CountDown }

    val voiceState = MutableLiveData<VoiceState>()
}
