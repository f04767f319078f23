/*
 * Carries QuavaRoRepository.classify across a suspension: the label says which step to continue
 * from, and result holds what the awaited call returned.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {1138}, m = "classify")
public final class ClassifyContinuation extends ContinuationImpl {
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public ClassifyContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the frame as resumed, then re-enters classify with the frame as the last argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.classify(null, false, this);
    }
}
