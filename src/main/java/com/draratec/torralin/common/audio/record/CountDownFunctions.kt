package com.draratec.torralin.common.audio.record

/** The recorder's countdown tick: tells the listener how many seconds are left. */
class CountDownTickFunction(private val recorder: Mp3Recorder, private val kind: Int) : (Int) -> Unit {
    override fun invoke(left: Int) {
        recorder.listener?.onStateEntered(left)
    }
}
