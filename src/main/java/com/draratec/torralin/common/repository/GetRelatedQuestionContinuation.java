/*
 * Holds the paused state of a QuavaRoRepository call. On resume, invokeSuspend keeps the incoming
 * value, flags label and re-enters getSocraticStepRequest(0L, this), returning that call's result
 * as it is.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = 1127, m = "getRelatedQuestion")
public final class GetRelatedQuestionContinuation extends e9.c_2 {
    /**
     * A label of 0 becomes Integer.MIN_VALUE once flagged.
     */
    int label;
    Object result;
    final QuavaRoRepository quavaRoRepository;

    public GetRelatedQuestionContinuation(QuavaRoRepository quavaRoRepository, e9.c_2 continuation) {
        super(continuation);
        this.quavaRoRepository = quavaRoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return quavaRoRepository.getSocraticStepRequest(0L, this);
    }
}
