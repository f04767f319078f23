package com.draratec.torralin.common.audio.record

/**
 * The steps of a voice turn: waiting for speech, listening (silence counted), silent long enough to
 * send, sending the recording, playing the answer. [value] is what listeners and view models hold.
 */
enum class RecordState(val value: Int) {
    START_SPEAKING(0),
    LISTENING(1),
    FINISH_TO_SEND(2),
    SENDING(3),
    RESPONDING(4)
}
