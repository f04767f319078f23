/*
 * Saved-state frame for a suspended OpenIM.changeGroupInfo call. Its three object slots, label and
 * result carry the call's progress, and invokeSuspend re-enters that method with this frame as the
 * continuation.
 */
package com.draratec.torralin.common.im;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: OpenIM.kt */
@DebugMetadata(c = "com.draratec.torralin.common.im.OpenIM", f = "OpenIM.kt", l = {585, 587, 789}, m = "changeGroupInfo")
public final class ChangeGroupInfoContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final OpenIM this$0;

    public ChangeGroupInfoContinuation(OpenIM openIM, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = openIM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the low bits of label intact.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.changeGroupInfo(null, null, this);
    }
}
