/*
 * Keeps the suspended state of QuavaRoRepository.createFlashCard, which has one suspension point,
 * so only label and result are needed. invokeSuspend saves the resumed value and re-enters
 * createFlashCard with this object.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for the suspending QuavaRoRepository.createFlashCard call.
@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {694}, m = "createFlashCard")
public final class CreateFlashCardContinuation extends ContinuationImpl {
    int label;
    Object result;
    final QuavaRoRepository repository;

    public CreateFlashCardContinuation(QuavaRoRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so createFlashCard continues from label with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.createFlashCard(null, null, 0L, null, this);
    }
}
