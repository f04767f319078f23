/*
 * Holds the paused state of a QuavaRoRepository call. On resume, invokeSuspend saves the value it
 * receives, flags label and calls getPlanList(this), returning that call's result unchanged.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = 834, m = "getChallengeDailyExercise")
public final class GetChallengeDailyExerciseContinuation extends e9.c_2 {
    int label;
    /**
     * Overwritten each time invokeSuspend runs, before the repository is called again.
     */
    Object result;
    final QuavaRoRepository quavaRoRepository;

    public GetChallengeDailyExerciseContinuation(QuavaRoRepository quavaRoRepository, e9.c_2 continuation) {
        super(continuation);
        this.quavaRoRepository = quavaRoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return quavaRoRepository.getPlanList(this);
    }
}
