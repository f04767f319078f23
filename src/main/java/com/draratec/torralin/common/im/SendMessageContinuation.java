/*
 * Frame for a suspended OpenIM.sendMessage call, with five object slots, one boolean slot, label
 * and result. Each resumption saves the value and calls sendMessage back, passing this frame as
 * the fifth argument.
 */
package com.draratec.torralin.common.im;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: OpenIM.kt */
@DebugMetadata(c = "com.draratec.torralin.common.im.OpenIM", f = "OpenIM.kt", l = 789, m = "sendMessage")
public final class SendMessageContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    boolean Z$0;
    int label;
    Object result;
    final OpenIM this$0;

    public SendMessageContinuation(OpenIM openIM, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = openIM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 is added, so label keeps its low bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendMessage(null, false, null, null, this);
    }
}
