package com.draratec.torralin.common.audio.record

/** The recorder's countdown tick: tells the listener how many seconds are left. */
class CountDownTickFunction(private val recorder: Mp3Recorder, private val kind: Int) : (Int) -> Unit {
    override fun invoke(left: Int) {
        recorder.listener?.onStateEntered(left)
    }
}

/** The recording's time is up: it is ready to send, and recording stops. */
class CountDownFinishFunction(private val recorder: Mp3Recorder, private val kind: Int) : () -> Unit {
    override fun invoke() {
        recorder.state = RecordState.FINISH_TO_SEND.value
        recorder.listener?.onStateChanged(recorder.state)
        recorder.stop()
    }
}
