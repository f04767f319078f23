/*
 * Suspension state for QuavaRoRepository.submitApChallenge: a step label and the last resumed
 * value, used when invokeSuspend hands control back to that method.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {1331}, m = "submitApChallenge")
public final class SubmitApChallengeContinuation extends ContinuationImpl {
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public SubmitApChallengeContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The resume mark is set before the call so submitApChallenge sees it on entry.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.submitApChallenge(0L, null, false, this);
    }
}
