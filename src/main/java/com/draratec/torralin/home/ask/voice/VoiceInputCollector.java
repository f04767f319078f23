/*
 * Flow collector that forwards each non-blank emitted string, trimmed, to the view model's
 * handleLineJson, but only while the given scope is active. Blank values, or any value once the
 * scope is inactive, are dropped and emit returns Unit at once.
 */
package com.draratec.torralin.home.ask.voice;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class VoiceInputCollector implements FlowCollector<Object> {

    public final CoroutineScope scope;
    public final VoiceViewModel viewModel;

    @Override
    public final Object emit(Object value, Continuation completion) {
        VoiceInputCollector collector = this;
        // Each value is cast to String, so a non-String emission throws ClassCastException.
        String value_ = (String) value;
        if (!StringsKt.isBlank(value_)) {
            boolean active = CoroutineScopeKt.isActive(collector.scope);

            if (active) {
                // For example, "  {a:1} " is sent as "{a:1}", while "   " never reaches this
                // point.
                String msg = StringsKt.trim(value_).toString();
                Object outcome = collector.viewModel.handleLineJson(msg, completion);
                // Passes COROUTINE_SUSPENDED through so the collector suspends with the call; any
                // other outcome becomes Unit.
                return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
            }
        }

        return Unit.INSTANCE;
    }

    public VoiceInputCollector(CoroutineScope scope, VoiceViewModel viewModel) {
        this.scope = scope;
        this.viewModel = viewModel;
    }
}
