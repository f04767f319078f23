package com.draratec.torralin.home.account.subscribe.free;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.home.account.subscribe.free.FreeIntroduceCache", f = "FreeIntroduceCache.kt", l = {41}, m = "hasBackToSchoolSale")
public final class HasBackToSchoolSaleContinuation extends ContinuationImpl {
    // Step to resume at; the sign bit marks re-entry through invokeSuspend.
    int label;

    Object result;

    final FreeIntroduceCache state;

    public HasBackToSchoolSaleContinuation(FreeIntroduceCache state, ContinuationImpl completion) {
        this.state = state;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flag the resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.state.hasBackToSchoolSale(this);
    }
}
