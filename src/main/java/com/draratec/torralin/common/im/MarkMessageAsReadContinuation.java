/*
 * Frame for a suspended OpenIM.markMessageAsReadByConID call, with one object slot, label and
 * result. invokeSuspend keeps the resumed value and calls markMessageAsReadByConID back with this
 * frame.
 */
package com.draratec.torralin.common.im;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: OpenIM.kt */
@DebugMetadata(c = "com.draratec.torralin.common.im.OpenIM", f = "OpenIM.kt", l = {533, 789}, m = "markMessageAsReadByConID")
public final class MarkMessageAsReadContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final OpenIM this$0;

    public MarkMessageAsReadContinuation(OpenIM openIM, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = openIM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 of label is turned on; its low bits stay as they are.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.markMessageAsReadByConID(null, this);
    }
}
