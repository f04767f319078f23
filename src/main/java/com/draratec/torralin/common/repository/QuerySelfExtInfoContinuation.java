/*
 * Carries QuavaRoRepository.querySelfExtInfo over its suspension point, keeping the step label and
 * the resumed value until the method is called again.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {1359}, m = "querySelfExtInfo")
public final class QuerySelfExtInfoContinuation extends ContinuationImpl {
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public QuerySelfExtInfoContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, label reads negative; for example, a step of 2 becomes
        // -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.querySelfExtInfo(this);
    }
}
