/*
 * Frame for QuavaRoRepository.submitAPExercise while suspended; resuming stores the incoming
 * value, flags label's sign bit and re-invokes submitAPExercise with the frame.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {1292}, m = "submitAPExercise")
public final class SubmitApExerciseContinuation extends ContinuationImpl {
    // Step counter for submitAPExercise; bit 31, set in invokeSuspend, marks a resume.
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public SubmitApExerciseContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.submitAPExercise(0L, null, this);
    }
}
