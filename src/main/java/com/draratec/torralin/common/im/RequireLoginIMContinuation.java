/*
 * Frame for a suspended OpenIM.requireLoginIM call, with one object slot, label and result.
 * Resuming stores the value and calls requireLoginIM on the enclosing OpenIM held in this$0.
 */
package com.draratec.torralin.common.im;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: OpenIM.kt */
@DebugMetadata(c = "com.draratec.torralin.common.im.OpenIM", f = "OpenIM.kt", l = 189, m = "requireLoginIM")
public final class RequireLoginIMContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final OpenIM this$0;

    public RequireLoginIMContinuation(OpenIM openIM, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = openIM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting bit 31 keeps the step number in the low bits of label.
        this.label |= Integer.MIN_VALUE;
        OpenIM openIM = this.this$0;
        OpenIM instance = OpenIM.INSTANCE;
        return openIM.requireLoginIM(this);
    }
}
