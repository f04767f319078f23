/*
 * Suspension frame for AdvanceLearningViewModel.handleLineJson. It holds the view model, the
 * resume label, the delivered result and two saved locals. When resumed, it calls handleLineJson
 * again with null for the text and itself as the continuation, so the function carries on from the
 * stored label rather than from a new line.
 */
package com.draratec.torralin.home.ask.advancelearning;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.home.ask.advancelearning.AdvanceLearningViewModel", f = "AdvanceLearningViewModel.kt", l = {336, 355}, m = "handleLineJson")
public final class HandleLineJsonContinuation extends ContinuationImpl {
    Object spilledLocal0;

    Object spilledLocal1;

    int label;

    Object result;

    final AdvanceLearningViewModel viewModel;

    public HandleLineJsonContinuation(AdvanceLearningViewModel viewModel, Continuation<? super HandleLineJsonContinuation> completion) {
        super((Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flag the resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The text argument is null on this path; only the first call supplies a line.
        return AdvanceLearningViewModel.handleLineJson(this.viewModel, null, this);
    }
}
