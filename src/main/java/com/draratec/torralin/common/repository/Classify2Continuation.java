/*
 * Suspension state for QuavaRoRepository.classify2: a step label plus the last resumed value, with
 * invokeSuspend driving the method forward again.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {1145}, m = "classify2")
public final class Classify2Continuation extends ContinuationImpl {
    int label;
    // Holds the outcome the awaited call resumed with, for classify2 to read once it is
    // re-entered.
    Object result;
    final QuavaRoRepository this$0;
    public Classify2Continuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.classify2(null, false, this);
    }
}
