/*
 * Suspension frame for QuavaRoRepository.queryEventRank; invokeSuspend saves the resumed value,
 * sets label's top bit as the resume mark and re-enters the method with itself.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {619}, m = "queryEventRank")
public final class QueryEventRankContinuation extends ContinuationImpl {
    int label;
    Object result;
    // The repository whose queryEventRank this frame resumes.
    final QuavaRoRepository this$0;
    public QueryEventRankContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.queryEventRank(null, 0, this);
    }
}
