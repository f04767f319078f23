/*
 * Keeps the suspended state of QuavaRoRepository.createFlashCardExercise across its one suspension
 * point. On resume, invokeSuspend stores the value and calls createFlashCardExercise again,
 * handing over this object so no new continuation is made.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for the suspending QuavaRoRepository.createFlashCardExercise call.
@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {787}, m = "createFlashCardExercise")
public final class CreateFlashCardExerciseContinuation extends ContinuationImpl {
    // Resume point, with the sign bit raised by invokeSuspend to flag re-entry.
    int label;
    Object result;
    final QuavaRoRepository repository;

    public CreateFlashCardExerciseContinuation(QuavaRoRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.createFlashCardExercise(0, this);
    }
}
