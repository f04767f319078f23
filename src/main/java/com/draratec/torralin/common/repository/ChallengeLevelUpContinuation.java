/*
 * Continuation frame for QuavaRoRepository.challengeLevelUp, carrying the step label and the
 * resumed value between suspension and resumption.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {827}, m = "challengeLevelUp")
public final class ChallengeLevelUpContinuation extends ContinuationImpl {
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public ChallengeLevelUpContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        // Saved first, so the value the awaited call produced is ready when challengeLevelUp runs
        // again.
        this.result = obj;
        // Or-ing in Integer.MIN_VALUE sets the sign bit, the mark of a resumed frame, while the
        // lower bits still hold the step.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.challengeLevelUp(this);
    }
}
