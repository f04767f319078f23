/*
 * Resume state for QuavaRoRepository.querySubscriptionItems; invokeSuspend records the awaited
 * outcome, flags label and calls querySubscriptionItems with this frame.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {168}, m = "querySubscriptionItems")
public final class QuerySubscriptionItemsContinuation extends ContinuationImpl {
    // Step marker for querySubscriptionItems; invokeSuspend changes only its sign bit.
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public QuerySubscriptionItemsContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.querySubscriptionItems(this);
    }
}
