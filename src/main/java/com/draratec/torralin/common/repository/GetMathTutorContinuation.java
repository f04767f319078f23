/*
 * Holds the paused state of a QuavaRoRepository call. On resume, invokeSuspend stores the incoming
 * value, flags label and calls getPromoLeftTime2(null, this), returning that call's result
 * unchanged.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = 885, m = "getMathTutor")
public final class GetMathTutorContinuation extends e9.c_2 {
    /**
     * Flagging keeps the low bits and sets the sign bit, so 2 becomes 0x80000002.
     */
    int label;
    Object result;
    final QuavaRoRepository quavaRoRepository;

    public GetMathTutorContinuation(QuavaRoRepository quavaRoRepository, e9.c_2 continuation) {
        super(continuation);
        this.quavaRoRepository = quavaRoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return quavaRoRepository.getPromoLeftTime2(null, this);
    }
}
