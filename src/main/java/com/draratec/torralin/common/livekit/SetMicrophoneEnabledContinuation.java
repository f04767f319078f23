/*
 * Holds the paused state of LiveKitManager.setMicrophoneEnabled as a Kotlin ContinuationImpl. On
 * resume, invokeSuspend saves the value it receives in result, flags label and re-enters
 * setMicrophoneEnabled(false, this), handing back its return value unchanged.
 */
package com.draratec.torralin.common.livekit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.draratec.torralin.common.livekit.LiveKitManager", f = "LiveKitManager.kt", l = 476, m = "setMicrophoneEnabled")
public final class SetMicrophoneEnabledContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Package-private slot that this class never reads or writes.
     */
    boolean savedBoolean0;
    int label;
    Object result;
    final LiveKitManager liveKitManager;

    public SetMicrophoneEnabledContinuation(LiveKitManager manager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.liveKitManager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return liveKitManager.setMicrophoneEnabled(false, this);
    }
}
