/*
 * Frame for a suspended OpenIM.getGroupMemberList call, keeping two int slots and two object slots
 * besides label and result. Resuming stores the result and calls getGroupMemberList again with
 * this frame.
 */
package com.draratec.torralin.common.im;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: OpenIM.kt */
@DebugMetadata(c = "com.draratec.torralin.common.im.OpenIM", f = "OpenIM.kt", l = {465, 789}, m = "getGroupMemberList")
public final class GetGroupMemberListContinuation extends ContinuationImpl {
    int I$0;
    int I$1;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final OpenIM this$0;

    public GetGroupMemberListContinuation(OpenIM openIM, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = openIM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting bit 31 leaves the low bits of label unchanged, so the current step number is
        // still readable.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getGroupMemberList(null, 0, 0, null, this);
    }
}
