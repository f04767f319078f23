/*
 * Receives each string a flow emits and forwards the non-blank ones, trimmed, to the view model's
 * handleLineJson, passing its suspension result through.
 */
package com.draratec.torralin.home.ask.advancelearning;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class AdvanceLearningCollector<T> implements FlowCollector {
    public final AdvanceLearningViewModel viewModel;

    public AdvanceLearningCollector(AdvanceLearningViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        String text = (String) value;
        // Blank or whitespace-only lines are dropped without calling the view model. A non-String
        // value fails at the cast above.
        if (!StringsKt.isBlank(text)) {
            // Example: "  abc  " becomes "abc" before it is handed on.
            String trimmed = StringsKt.trim(text).toString();
            Object result = AdvanceLearningViewModel.handleLineJson(this.viewModel, trimmed, continuation);
            // Returning the suspend marker pauses collection until handleLineJson resumes; any
            // other result is discarded and Unit is returned.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }

        return Unit.INSTANCE;
    }
}
