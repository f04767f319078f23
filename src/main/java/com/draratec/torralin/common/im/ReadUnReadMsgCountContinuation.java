/*
 * Frame for OpenIM.readUnReadMsgCount, keeping one int slot, two object slots, label and result.
 * Resuming stores the value and calls readUnReadMsgCount again with this frame.
 */
package com.draratec.torralin.common.im;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: OpenIM.kt */
@DebugMetadata(c = "com.draratec.torralin.common.im.OpenIM", f = "OpenIM.kt", l = {776, 778, 779}, m = "readUnReadMsgCount")
public final class ReadUnReadMsgCountContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final OpenIM this$0;

    public ReadUnReadMsgCountContinuation(OpenIM openIM, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = openIM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, a label of 3 turns into Integer.MIN_VALUE | 3, so its low bits still read
        // 3.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readUnReadMsgCount(this);
    }
}
