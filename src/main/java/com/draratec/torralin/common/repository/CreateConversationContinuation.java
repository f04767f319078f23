/*
 * Keeps the suspended state of HistoryRepository.createConversation across its two suspension
 * points, including three saved locals. When resumed, invokeSuspend stores the incoming value and
 * calls createConversation again, passing this object so the method continues rather than
 * restarts.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for the suspending HistoryRepository.createConversation call.
@DebugMetadata(c = "com.draratec.torralin.common.repository.HistoryRepository", f = "HistoryRepository.kt", l = {66, 65}, m = "createConversation")
public final class CreateConversationContinuation extends ContinuationImpl {
    int label;
    final HistoryRepository repository;
    // Value or failure delivered by the completed suspension, read when the method resumes.
    Object result;
    Object savedFirst;
    Object savedSecond;
    Object savedThird;

    public CreateConversationContinuation(HistoryRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.createConversation(null, this);
    }
}
