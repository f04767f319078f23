/*
 * Resumption state for QuavaRoRepository.ocrMathJax, with a step label and the last value the
 * suspended call was resumed with.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {285}, m = "ocrMathJax")
public final class OcrMathJaxContinuation extends ContinuationImpl {
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public OcrMathJaxContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters ocrMathJax, passing this frame as the continuation so the method continues
        // from its label.
        return this.this$0.ocrMathJax(null, null, false, this);
    }
}
