/*
 * Keeps the progress of getUnreadInSiteMessages between suspension and resume; invokeSuspend is
 * the way back in, and it passes this frame.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Resumption frame for QuavaRoRepository.getUnreadInSiteMessages. The metadata names that method,
 * so rename both together.
 */
@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {672}, m = "getUnreadInSiteMessages")
public final class GetUnreadInSiteMessagesContinuation extends ContinuationImpl {
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public GetUnreadInSiteMessagesContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Turns the sign bit on and leaves the lower bits unchanged: a label of 0 becomes
        // Integer.MIN_VALUE, so the resume flag is visible even at the first step.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getUnreadInSiteMessages(this);
    }
}
