/*
 * Keeps QuavaRoRepository.uploadImage's state over a suspension, including one object and one
 * boolean, and re-enters uploadImage with this frame when resumed.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {387}, m = "uploadImage")
public final class UploadImageContinuation extends ContinuationImpl {
    // Object slot stored with the frame between suspension and resume; invokeSuspend does not
    // touch it.
    Object L$0;
    // Boolean slot kept alongside L$0 in the same way.
    boolean Z$0;
    int label;
    Object result;
    final QuavaRoRepository this$0;
    public UploadImageContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadImage(null, null, null, null, null, false, this);
    }
}
