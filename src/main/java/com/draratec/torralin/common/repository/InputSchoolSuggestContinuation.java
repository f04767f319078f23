/*
 * Frame that lets QuavaRoRepository.inputSchoolSuggest pause and carry on: invokeSuspend saves the
 * delivered outcome, marks label as resumed and calls the method once more.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {1341}, m = "inputSchoolSuggest")
public final class InputSchoolSuggestContinuation extends ContinuationImpl {
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public InputSchoolSuggestContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before the call so inputSchoolSuggest sees the outcome as soon as it re-enters.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.inputSchoolSuggest(null, this);
    }
}
