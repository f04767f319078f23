/*
 * Holds the paused state of a QuavaRoRepository call. On resume, invokeSuspend saves the value it
 * receives, flags label and calls getBackToSchoolConfig(this), returning what that call returns.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = 1348, m = "getPromoConfig")
public final class GetPromoConfigContinuation extends e9.c_2 {
    int label;
    /**
     * Replaced on every invokeSuspend call, before the repository is re-entered.
     */
    Object result;
    final QuavaRoRepository quavaRoRepository;

    public GetPromoConfigContinuation(QuavaRoRepository quavaRoRepository, e9.c_2 continuation) {
        super(continuation);
        this.quavaRoRepository = quavaRoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return quavaRoRepository.getBackToSchoolConfig(this);
    }
}
