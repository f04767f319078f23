/*
 * Suspension frame for OpenIM.createGroup that keeps one object slot, the step label and the last
 * result. It resumes by calling createGroup again with itself as the continuation.
 */
package com.draratec.torralin.common.im;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: OpenIM.kt */
@DebugMetadata(c = "com.draratec.torralin.common.im.OpenIM", f = "OpenIM.kt", l = {295, 789}, m = "createGroup")
public final class CreateGroupContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final OpenIM this$0;

    public CreateGroupContinuation(OpenIM openIM, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = openIM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is OR-ed in, so the step bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createGroup(null, this);
    }
}
