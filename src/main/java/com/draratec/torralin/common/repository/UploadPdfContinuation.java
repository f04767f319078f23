/*
 * Continuation frame for QuavaRoRepository.uploadPdf, keeping the step label and the resumed value
 * for when invokeSuspend calls the method again.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {440}, m = "uploadPdf")
public final class UploadPdfContinuation extends ContinuationImpl {
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public UploadPdfContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // uploadPdf receives this frame as its last argument and continues from the recorded step.
        return this.this$0.uploadPdf(null, null, null, null, null, this);
    }
}
