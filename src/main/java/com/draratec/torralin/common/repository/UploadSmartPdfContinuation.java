/*
 * Suspended state of QuavaRoRepository.uploadSmartPDF, with one saved object besides the label and
 * result; invokeSuspend resumes the method by calling it with this frame.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {1072}, m = "uploadSmartPDF")
public final class UploadSmartPdfContinuation extends ContinuationImpl {
    // Object kept with this frame across the suspension; invokeSuspend leaves it as it is.
    Object L$0;
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public UploadSmartPdfContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadSmartPDF(null, null, null, null, null, null, null, this);
    }
}
