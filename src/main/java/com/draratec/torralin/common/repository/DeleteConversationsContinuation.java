/*
 * Keeps the suspended state of HistoryRepository.deleteConversions across two suspension points,
 * with three slots for locals that must survive them. invokeSuspend saves the resumed value and
 * calls deleteConversions again with this object, so execution picks up at label.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for the suspending HistoryRepository.deleteConversions call.
@DebugMetadata(c = "com.draratec.torralin.common.repository.HistoryRepository", f = "HistoryRepository.kt", l = {40, 39}, m = "deleteConversions")
public final class DeleteConversationsContinuation extends ContinuationImpl {
    int label;
    final HistoryRepository repository;
    Object result;
    Object savedFirst;
    Object savedSecond;
    Object savedThird;

    public DeleteConversationsContinuation(HistoryRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit distinguishes a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteConversions(null, this);
    }
}
