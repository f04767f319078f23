/*
 * Suspension frame of QuavaRoRepository.getUserLearningHub; on resume it records the incoming
 * value, flags the resume in label and re-invokes getUserLearningHub with itself.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {612}, m = "getUserLearningHub")
public final class GetUserLearningHubContinuation extends ContinuationImpl {
    // Step counter shared with getUserLearningHub; its top bit doubles as the resume flag.
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public GetUserLearningHubContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getUserLearningHub(this);
    }
}
