/*
 * Holds the paused state of a QuavaRoRepository call. On resume, invokeSuspend saves the value it
 * receives, flags label and calls getSocraticStep(0, 0L, this), passing that result straight back.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = 932, m = "getSocraticStep")
public final class GetSocraticStepContinuation extends e9.c_2 {
    int label;
    Object result;
    /**
     * Fixed at construction, so every resume targets this same repository.
     */
    final QuavaRoRepository quavaRoRepository;

    public GetSocraticStepContinuation(QuavaRoRepository quavaRoRepository, e9.c_2 continuation) {
        super(continuation);
        this.quavaRoRepository = quavaRoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return quavaRoRepository.getSocraticStep(0, 0L, this);
    }
}
