package com.draratec.torralin.common.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.n_2;
import app.dynamiclink.ApiResponse;

// Resumes the waiting continuation with the response data as a string, if it is still active.
public final class ResumeContinuationCallback implements Function1 {
    public final n_2 continuation;

    public ResumeContinuationCallback(n_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        QuavaRoRepository quavaRoRepository = QuavaRoRepository.instance;
        n_2 continuation = this.continuation;
        if (continuation.v()) {
            // String.valueOf turns null data into the text "null" rather than throwing, so the
            // continuation always receives a non-null string.
            continuation.resumeWith(String.valueOf(apiResponse.getData()));
        }
        // Function1 must return a value, and Unit stands for none.
        return Unit.INSTANCE;
    }
}
