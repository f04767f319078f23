/*
 * Holds QuavaRoRepository.preUploadImage's progress while suspended, including one saved object,
 * and re-enters that method when the awaited work resumes it.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {316}, m = "preUploadImage")
public final class PreUploadImageContinuation extends ContinuationImpl {
    // Object slot kept with the frame across the suspension; invokeSuspend leaves it untouched.
    Object L$0;
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public PreUploadImageContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.preUploadImage(null, 0L, false, this);
    }
}
