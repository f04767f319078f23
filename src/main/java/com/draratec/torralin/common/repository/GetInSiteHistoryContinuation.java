/*
 * Holds the paused state of a QuavaRoRepository call. On resume, invokeSuspend saves the value it
 * receives, flags label and calls getInSiteMessages(0, 0, this), passing that result straight
 * back.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = 662, m = "getInSiteHistory")
public final class GetInSiteHistoryContinuation extends e9.c_2 {
    int label;
    /**
     * Overwritten each time invokeSuspend runs, before the repository is called.
     */
    Object result;
    final QuavaRoRepository quavaRoRepository;

    public GetInSiteHistoryContinuation(QuavaRoRepository quavaRoRepository, e9.c_2 continuation) {
        super(continuation);
        this.quavaRoRepository = quavaRoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return quavaRoRepository.getInSiteMessages(0, 0, this);
    }
}
