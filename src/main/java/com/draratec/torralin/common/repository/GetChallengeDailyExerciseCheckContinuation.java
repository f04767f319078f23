/*
 * Holds the paused state of a QuavaRoRepository call. On resume, invokeSuspend keeps the incoming
 * value in result, flags label and re-enters getStudyLog(this), handing back whatever that call
 * returns.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = 851, m = "getChallengeDailyExerciseCheck")
public final class GetChallengeDailyExerciseCheckContinuation extends e9.c_2 {
    /**
     * Only the low bits hold the resume point, so flagging turns 2 into 0x80000002.
     */
    int label;
    Object result;
    final QuavaRoRepository quavaRoRepository;

    public GetChallengeDailyExerciseCheckContinuation(QuavaRoRepository quavaRoRepository, e9.c_2 continuation) {
        super(continuation);
        this.quavaRoRepository = quavaRoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return quavaRoRepository.getStudyLog(this);
    }
}
