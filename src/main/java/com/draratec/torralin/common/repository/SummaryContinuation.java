/*
 * On resume, invokeSuspend stores the delivered value, marks label with its top bit and calls
 * summary again, passing this frame as the continuation.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspension frame for summary in QuavaRoRepository, storing label and the resumed result.
 */
@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {1106}, m = "summary")
public final class SummaryContinuation extends ContinuationImpl {
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public SummaryContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting bit 31 turns a step of 1 into -2147483647, and the low bits still read 1.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.summary(null, null, null, this);
    }
}
