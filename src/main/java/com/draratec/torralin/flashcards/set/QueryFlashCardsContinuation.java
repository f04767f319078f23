/*
 * Coroutine state object for FlashCardSetViewModel's suspending queryFlashCards. It keeps the
 * resumed result, the state-machine label and a saved argument. On resumption it hands itself back
 * to loadExercises, which continues from the stored label.
 */
package com.draratec.torralin.flashcards.set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.draratec.torralin.flashcards.set.FlashCardSetViewModel", f = "FlashCardSetViewModel.kt", l = {96, 108}, m = "queryFlashCards")
public final class QueryFlashCardsContinuation extends ContinuationImpl {
    final FlashCardSetViewModel owner;
    Object result;
    int label;
    Object savedArg;

    public QueryFlashCardsContinuation(FlashCardSetViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks the call as a resumption, while the low bits keep the
        // suspension point.
        this.label |= Integer.MIN_VALUE;
        return FlashCardSetViewModel.loadExercises(owner, this);
    }
}
