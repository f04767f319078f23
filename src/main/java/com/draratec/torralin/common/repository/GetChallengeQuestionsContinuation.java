/*
 * Holds the paused state of a QuavaRoRepository call. On resume, invokeSuspend stores the incoming
 * value, flags label and re-enters getChallengeQuestions(0, 0L, 0L, this), returning what that
 * call returns.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = 1322, m = "getChallengeQuestions")
public final class GetChallengeQuestionsContinuation extends e9.c_2 {
    /**
     * Flagging sets the sign bit without touching the low bits, so 1 becomes 0x80000001.
     */
    int label;
    Object result;
    final QuavaRoRepository quavaRoRepository;

    public GetChallengeQuestionsContinuation(QuavaRoRepository quavaRoRepository, e9.c_2 continuation) {
        super(continuation);
        this.quavaRoRepository = quavaRoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return quavaRoRepository.getChallengeQuestions(0, 0L, 0L, this);
    }
}
