/*
 * Holds the paused state of a QuavaRoRepository call. On resume, invokeSuspend stores the incoming
 * value, flags label and calls getSubscriptionFeature(0L, this), returning what that call returns.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = 1275, m = "getApUnits")
public final class GetApUnitsContinuation extends e9.c_2 {
    int label;
    Object result;
    /**
     * Set once at construction, so every resume goes back to this same repository.
     */
    final QuavaRoRepository quavaRoRepository;

    public GetApUnitsContinuation(QuavaRoRepository quavaRoRepository, e9.c_2 continuation) {
        super(continuation);
        this.quavaRoRepository = quavaRoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return quavaRoRepository.getSubscriptionFeature(0L, this);
    }
}
