/*
 * Keeps the suspended state of QuavaRoRepository.uploadSpeech at its one suspension point. On
 * resume, invokeSuspend stores the incoming value, flags label and calls uploadSpeech again with
 * this object, which carries the state.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for the suspending QuavaRoRepository.uploadSpeech call.
@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {1025}, m = "uploadSpeech")
public final class UploadSpeechContinuation extends ContinuationImpl {
    int label;
    Object result;
    // Repository whose uploadSpeech is re-entered, fixed at construction.
    final QuavaRoRepository repository;

    public UploadSpeechContinuation(QuavaRoRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.uploadSpeech(null, null, this);
    }
}
