/*
 * Continuation frame of QuavaRoRepository.queryApRank; the label marks where the method stopped,
 * and result carries the value it is resumed with.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {1302}, m = "queryApRank")
public final class QueryApRankContinuation extends ContinuationImpl {
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public QueryApRankContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Calls queryApRank again with this frame, the path by which the method continues after
        // suspending.
        return this.this$0.queryApRank(null, this);
    }
}
