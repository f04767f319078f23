/*
 * Keeps the suspended state of QuavaRoRepository.deleteFlashCard, which suspends at one point.
 * invokeSuspend records the value it is resumed with and calls deleteFlashCard again, supplying
 * this object so the method resumes from label.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for the suspending QuavaRoRepository.deleteFlashCard call.
@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {758}, m = "deleteFlashCard")
public final class DeleteFlashCardContinuation extends ContinuationImpl {
    // Resume point; invokeSuspend raises its sign bit before re-entry.
    int label;
    Object result;
    final QuavaRoRepository repository;

    public DeleteFlashCardContinuation(QuavaRoRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteFlashCard(0, 0, this);
    }
}
