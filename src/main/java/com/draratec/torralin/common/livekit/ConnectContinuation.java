/*
 * Keeps the paused state of LiveKitManager.connectRoom as a Kotlin ContinuationImpl. When resumed,
 * invokeSuspend stores the incoming value in result, flags label and calls connectRoom(null, null,
 * null, this) again. It returns whatever that call returns, and the five savedObject slots are not
 * touched here.
 */
package com.draratec.torralin.common.livekit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.draratec.torralin.common.livekit.LiveKitManager", f = "LiveKitManager.kt", l = {227, 230, 232}, m = "connect")
public final class ConnectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;
    Object savedObject3;
    Object savedObject4;
    // Flagging sets only the sign bit and keeps the low bits, so a label of 2 becomes 0x80000002.
    int label;
    Object result;
    final LiveKitManager liveKitManager;

    public ConnectContinuation(LiveKitManager manager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.liveKitManager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return liveKitManager.connectRoom(null, null, null, this);
    }
}
