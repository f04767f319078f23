/*
 * Holds the paused state of a QuavaRoRepository call. On resume, invokeSuspend stores the incoming
 * value, flags label and re-enters getFeedbackListPage(0, 0, this), returning that call's result
 * as it is.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = 874, m = "getFeedbacks")
public final class GetFeedbacksContinuation extends e9.c_2 {
    /**
     * A label of 0 becomes Integer.MIN_VALUE once it is flagged.
     */
    int label;
    Object result;
    final QuavaRoRepository quavaRoRepository;

    public GetFeedbacksContinuation(QuavaRoRepository quavaRoRepository, e9.c_2 continuation) {
        super(continuation);
        this.quavaRoRepository = quavaRoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return quavaRoRepository.getFeedbackListPage(0, 0, this);
    }
}
