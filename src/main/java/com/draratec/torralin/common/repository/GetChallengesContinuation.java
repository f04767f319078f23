/*
 * Holds the paused state of a QuavaRoRepository call. On resume, invokeSuspend records the value
 * it receives, flags label and calls getHomeFeed(this), passing that result straight back.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = 810, m = "getChallenges")
public final class GetChallengesContinuation extends e9.c_2 {
    int label;
    Object result;
    /**
     * Fixed at construction, so it is always the target of the re-entered call.
     */
    final QuavaRoRepository quavaRoRepository;

    public GetChallengesContinuation(QuavaRoRepository quavaRoRepository, e9.c_2 continuation) {
        super(continuation);
        this.quavaRoRepository = quavaRoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return quavaRoRepository.getHomeFeed(this);
    }
}
