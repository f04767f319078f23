/*
 * Frame that keeps a suspended OpenIM.deleteGroup call alive. Its four object slots, one boolean
 * slot, label and result hold the call's progress, and each resumption calls deleteGroup back with
 * this frame.
 */
package com.draratec.torralin.common.im;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: OpenIM.kt */
@DebugMetadata(c = "com.draratec.torralin.common.im.OpenIM", f = "OpenIM.kt", l = {485, 486, 490, 495, 496, 789, 801}, m = "deleteGroup")
public final class DeleteGroupContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    boolean Z$0;
    int label;
    Object result;
    final OpenIM this$0;

    public DeleteGroupContinuation(OpenIM openIM, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = openIM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of label changes; the step bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteGroup(null, false, this);
    }
}
