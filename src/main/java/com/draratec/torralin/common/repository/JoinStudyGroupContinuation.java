/*
 * Saved state of QuavaRoRepository.joinStudyGroup across a suspension; resuming routes the
 * delivered value back into joinStudyGroup through this frame.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {1169}, m = "joinStudyGroup")
public final class JoinStudyGroupContinuation extends ContinuationImpl {
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public JoinStudyGroupContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume flag before re-entry; the flag lives in the sign bit, so it does not
        // disturb the step number in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.joinStudyGroup(null, null, null, this);
    }
}
