/*
 * Resume state for VoiceViewModel.handleLineJson: label keeps the resume point, L$0 one saved
 * value, and result the value the suspension resumed with.
 */
package com.draratec.torralin.home.ask.voice;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.home.ask.voice.VoiceViewModel", f = "VoiceViewModel.kt", l = {251, 266}, m = "handleLineJson")
public final class HandleLineJsonContinuation extends ContinuationImpl {
    Object L$0;
    Object result;
    final VoiceViewModel this$0;
    int label;

    public HandleLineJsonContinuation(VoiceViewModel voiceViewModel, Continuation<? super HandleLineJsonContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = voiceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and leaves the lower bits that keep the resume point unchanged.
        this.label |= Integer.MIN_VALUE;
        // The string argument is null here; only this object carries state into the re-entered
        // call.
        return VoiceViewModel.handleLineJson(this.this$0, (String) null, this);
    }
}
