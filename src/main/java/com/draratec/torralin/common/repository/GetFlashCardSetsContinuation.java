/*
 * Holds the paused state of a QuavaRoRepository call. On resume, invokeSuspend saves the value it
 * receives, flags label and re-enters getExerciseStatus(0, 0, this), returning that call's result
 * unchanged.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = 727, m = "getFlashCardSets")
public final class GetFlashCardSetsContinuation extends e9.c_2 {
    /**
     * Flagging sets only the sign bit, so 2 becomes 0x80000002.
     */
    int label;
    Object result;
    final QuavaRoRepository quavaRoRepository;

    public GetFlashCardSetsContinuation(QuavaRoRepository quavaRoRepository, e9.c_2 continuation) {
        super(continuation);
        this.quavaRoRepository = quavaRoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return quavaRoRepository.getExerciseStatus(0, 0, this);
    }
}
