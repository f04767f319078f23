/*
 * Keeps the suspended state of HistoryRepository.addBookmark across its two suspension points: the
 * resume point, the resumed value and saved locals. invokeSuspend records the value and re-enters
 * addBookmark with this object.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for the suspending HistoryRepository.addBookmark call.
@DebugMetadata(c = "com.draratec.torralin.common.repository.HistoryRepository", f = "HistoryRepository.kt", l = {22, 21}, m = "addBookmark")
public final class AddBookmarkContinuation extends ContinuationImpl {
    int label;
    final HistoryRepository repository;
    Object result;
    int savedIndex;
    Object savedFirst;
    Object savedSecond;
    Object savedThird;

    public AddBookmarkContinuation(HistoryRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells addBookmark to reuse this object and continue from label.
        this.label |= Integer.MIN_VALUE;
        return this.repository.addBookmark(null, 0, this);
    }
}
