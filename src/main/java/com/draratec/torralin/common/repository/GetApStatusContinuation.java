/*
 * Holds the paused state of a QuavaRoRepository call. On resume, invokeSuspend saves the value it
 * receives, flags label and re-enters getGroupRoomList(this), returning that call's result as it
 * is.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = 1268, m = "getApStatus")
public final class GetApStatusContinuation extends e9.c_2 {
    /**
     * A label of 0 becomes Integer.MIN_VALUE once flagged.
     */
    int label;
    Object result;
    final QuavaRoRepository quavaRoRepository;

    public GetApStatusContinuation(QuavaRoRepository quavaRoRepository, e9.c_2 continuation) {
        super(continuation);
        this.quavaRoRepository = quavaRoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return quavaRoRepository.getGroupRoomList(this);
    }
}
