/*
 * Resume state for VoiceViewModel.parseByLine: label keeps the resume point, L$0 through L$2 hold
 * three saved values, and result the resumed value.
 */
package com.draratec.torralin.home.ask.voice;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.home.ask.voice.VoiceViewModel", f = "VoiceViewModel.kt", l = {362}, m = "parseByLine")
public final class ParseByLineContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object result;
    final VoiceViewModel this$0;
    int label;

    public ParseByLineContinuation(VoiceViewModel voiceViewModel, ContinuationImpl completion) {
        super(completion);
        this.this$0 = voiceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and leaves the lower bits that keep the resume point unchanged.
        this.label |= Integer.MIN_VALUE;
        // Re-enters with null and false in place of the real arguments.
        return this.this$0.parseByLine(null, false, this);
    }
}
