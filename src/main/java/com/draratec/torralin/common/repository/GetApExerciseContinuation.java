/*
 * Holds the paused state of a QuavaRoRepository call. On resume, invokeSuspend records the value
 * it receives, flags label and re-enters getApExercise(0L, false, this), returning whatever that
 * call returns.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = 1282, m = "getAPExercise")
public final class GetApExerciseContinuation extends e9.c_2 {
    /**
     * Flagging sets only the sign bit, so 1 becomes 0x80000001.
     */
    int label;
    Object result;
    final QuavaRoRepository quavaRoRepository;

    public GetApExerciseContinuation(QuavaRoRepository quavaRoRepository, e9.c_2 continuation) {
        super(continuation);
        this.quavaRoRepository = quavaRoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return quavaRoRepository.getApExercise(0L, false, this);
    }
}
