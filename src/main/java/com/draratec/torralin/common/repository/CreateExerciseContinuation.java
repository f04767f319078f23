/*
 * State holder for QuavaRoRepository.createExercise while it is suspended; resuming stores the
 * delivered result, sets the resume flag in label and calls createExercise with this frame.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {774}, m = "createExercise")
public final class CreateExerciseContinuation extends ContinuationImpl {
    int label;
    Object result;
    // Repository instance the frame belongs to; resuming always goes back to this same object.
    final QuavaRoRepository this$0;
    public CreateExerciseContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createExercise(null, null, false, null, null, this);
    }
}
