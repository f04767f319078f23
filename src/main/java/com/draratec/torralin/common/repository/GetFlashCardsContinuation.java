/*
 * Holds the paused state of a QuavaRoRepository call. On resume, invokeSuspend stores the incoming
 * value, flags label and calls getMathProblem(0, 0, 0, this), handing back whatever that call
 * returns.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = 707, m = "getFlashCards")
public final class GetFlashCardsContinuation extends e9.c_2 {
    /**
     * Only the low bits mark the resume point, so 1 becomes 0x80000001.
     */
    int label;
    Object result;
    final QuavaRoRepository quavaRoRepository;

    public GetFlashCardsContinuation(QuavaRoRepository quavaRoRepository, e9.c_2 continuation) {
        super(continuation);
        this.quavaRoRepository = quavaRoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return quavaRoRepository.getMathProblem(0, 0, 0, this);
    }
}
