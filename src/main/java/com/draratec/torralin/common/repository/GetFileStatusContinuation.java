/*
 * Holds the paused state of a QuavaRoRepository call. On resume, invokeSuspend records the value
 * it receives, flags label and calls getStudyGroupMembers(0L, this), returning what that call
 * returns.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = 1116, m = "getFileStatus")
public final class GetFileStatusContinuation extends e9.c_2 {
    int label;
    Object result;
    /**
     * Set once at construction, so every resume targets this same repository.
     */
    final QuavaRoRepository quavaRoRepository;

    public GetFileStatusContinuation(QuavaRoRepository quavaRoRepository, e9.c_2 continuation) {
        super(continuation);
        this.quavaRoRepository = quavaRoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return quavaRoRepository.getStudyGroupMembers(0L, this);
    }
}
