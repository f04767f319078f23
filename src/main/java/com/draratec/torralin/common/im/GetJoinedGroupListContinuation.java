/*
 * Minimal frame for OpenIM.getJoinedGroupList. It has no saved locals, only label and result, and
 * it resumes by calling getJoinedGroupList with itself as the continuation.
 */
package com.draratec.torralin.common.im;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: OpenIM.kt */
@DebugMetadata(c = "com.draratec.torralin.common.im.OpenIM", f = "OpenIM.kt", l = {445, 789}, m = "getJoinedGroupList")
public final class GetJoinedGroupListContinuation extends ContinuationImpl {
    int label;
    Object result;
    final OpenIM this$0;

    public GetJoinedGroupListContinuation(OpenIM openIM, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = openIM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the top bit; the low bits of label survive unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getJoinedGroupList(this);
    }
}
