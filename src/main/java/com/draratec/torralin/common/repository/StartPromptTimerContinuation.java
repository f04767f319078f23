/*
 * Saved progress of QuavaRoRepository.startPromptTimer across a suspension; on resume the value is
 * stored, label is flagged and startPromptTimer is called again with this frame.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {679}, m = "startPromptTimer")
public final class StartPromptTimerContinuation extends ContinuationImpl {
    int label;
    Object result;
    // Repository that owns startPromptTimer and receives the re-entry.
    final QuavaRoRepository this$0;
    public StartPromptTimerContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.startPromptTimer(null, this);
    }
}
