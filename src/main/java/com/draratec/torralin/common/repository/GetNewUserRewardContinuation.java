/*
 * Holds the paused state of a QuavaRoRepository call. On resume, invokeSuspend keeps the incoming
 * value in result, flags label and calls getUploadRequestHeaders(this), returning that call's
 * result as it is.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {502,
        504}, m = "getNewUserReward")
public final class GetNewUserRewardContinuation extends e9.c_2 {
    // Only the low bits hold the resume point, so flagging turns 1 into 0x80000001.
    int label;
    Object result;
    final QuavaRoRepository quavaRoRepository;

    public GetNewUserRewardContinuation(QuavaRoRepository quavaRoRepository, e9.c_2 continuation) {
        super(continuation);
        this.quavaRoRepository = quavaRoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return quavaRoRepository.getUploadRequestHeaders(this);
    }
}
