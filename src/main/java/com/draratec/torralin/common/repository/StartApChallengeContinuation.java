/*
 * Continuation for QuavaRoRepository.startApChallenge; it keeps the resume point and the incoming
 * value, and invokeSuspend passes control back into startApChallenge.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {1310}, m = "startApChallenge")
public final class StartApChallengeContinuation extends ContinuationImpl {
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public StartApChallengeContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing keeps the step bits; only the top bit changes, marking a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.startApChallenge(0L, this);
    }
}
