/*
 * Holds the paused state of a QuavaRoRepository call. On resume, invokeSuspend records the value
 * it receives, flags label and re-enters getSubscriptionOrder(0, 0, this), handing back whatever
 * that call returns.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = 895, m = "getMathTutorHistory")
public final class GetMathTutorHistoryContinuation extends e9.c_2 {
    int label;
    Object result;
    /**
     * Set once at construction, so every resume goes back to this same repository.
     */
    final QuavaRoRepository quavaRoRepository;

    public GetMathTutorHistoryContinuation(QuavaRoRepository quavaRoRepository, e9.c_2 continuation) {
        super(continuation);
        this.quavaRoRepository = quavaRoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return quavaRoRepository.getSubscriptionOrder(0, 0, this);
    }
}
