/*
 * Lets QuavaRoRepository.checkFlashCardExercise suspend and resume: the frame records where the
 * method stopped and, on resume, passes itself back into that method with the delivered result.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {800}, m = "checkFlashCardExercise")
public final class CheckFlashCardExerciseContinuation extends ContinuationImpl {
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public CheckFlashCardExerciseContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit makes label negative to mark a resume; for example, a step of 1
        // becomes 1 | MIN_VALUE, which is -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkFlashCardExercise(0L, null, this);
    }
}
