/*
 * Holds the paused state of a QuavaRoRepository call. On resume, invokeSuspend keeps the incoming
 * value in result, flags label and re-enters getTutorGame(0, 0L, 0L, this), returning what that
 * call returns.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = 999, m = "getGameTutor")
public final class GetGameTutorContinuation extends e9.c_2 {
    /**
     * A label of 0 becomes Integer.MIN_VALUE once flagged.
     */
    int label;
    Object result;
    final QuavaRoRepository quavaRoRepository;

    public GetGameTutorContinuation(QuavaRoRepository quavaRoRepository, e9.c_2 continuation) {
        super(continuation);
        this.quavaRoRepository = quavaRoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return quavaRoRepository.getTutorGame(0, 0L, 0L, this);
    }
}
