/*
 * Continuation object for QuavaRoRepository.imAuth, holding the resume point and the incoming
 * value so the method can carry on after its suspension.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {1212}, m = "imAuth")
public final class ImAuthContinuation extends ContinuationImpl {
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public ImAuthContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // imAuth takes only the continuation, so re-entry needs no other arguments.
        return this.this$0.imAuth(this);
    }
}
