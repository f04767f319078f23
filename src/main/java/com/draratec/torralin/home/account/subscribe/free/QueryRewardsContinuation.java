/*
 * Suspension frame for fetchSubscriptionData on FreeIntroduceState. It saves one local, the resume
 * label and the delivered result. invokeSuspend re-enters fetchSubscriptionData with the frame, so
 * the call picks up at the stored label.
 */
package com.draratec.torralin.home.account.subscribe.free;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.home.account.subscribe.free.FreeIntroduceCache", f = "FreeIntroduceCache.kt", l = {26}, m = "queryRewards")
public final class QueryRewardsContinuation extends ContinuationImpl {
    // Keeps the one value fetchSubscriptionData needs after it resumes.
    Object spilledLocal0;

    int label;

    Object result;

    final FreeIntroduceState state;

    public QueryRewardsContinuation(FreeIntroduceState state, ContinuationImpl completion) {
        super(completion);
        this.state = state;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flag the resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.state.fetchSubscriptionData(this);
    }
}
