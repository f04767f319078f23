/*
 * Holds the suspended state of QuavaRoRepository.challengeCollectExp; when the awaited work
 * completes, invokeSuspend stores the delivered value and calls that method again with this frame.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {817}, m = "challengeCollectExp")
public final class ChallengeCollectExpContinuation extends ContinuationImpl {
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public ChallengeCollectExpContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label flags a resume, letting the re-entered method tell this call apart
        // from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.challengeCollectExp(0, this);
    }
}
