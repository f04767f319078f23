/*
 * Holds the paused state of a QuavaRoRepository call. On resume, invokeSuspend keeps the incoming
 * value in result, flags label and calls getPromoStatus(0L, this), passing that result straight
 * back.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = 719, m = "getFlashCardExercise")
public final class GetFlashCardExerciseContinuation extends e9.c_2 {
    int label;
    /**
     * Replaced on every invokeSuspend call, before the repository is re-entered.
     */
    Object result;
    final QuavaRoRepository quavaRoRepository;

    public GetFlashCardExerciseContinuation(QuavaRoRepository quavaRoRepository, e9.c_2 continuation) {
        super(continuation);
        this.quavaRoRepository = quavaRoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return quavaRoRepository.getPromoStatus(0L, this);
    }
}
