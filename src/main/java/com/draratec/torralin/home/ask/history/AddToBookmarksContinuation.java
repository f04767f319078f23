/*
 * Kotlin coroutine continuation for HistoryItemViewModel.addToBookmarks. It keeps the suspended
 * call's saved object in L$0, its resume point in label and the value it resumes with in result,
 * and re-enters the method when the coroutine resumes.
 */
package com.draratec.torralin.home.ask.history;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.home.ask.history.HistoryItemViewModel", f = "HistoryItemViewModel.kt", l = {255}, m = "addToBookmarks")
public final class AddToBookmarksContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;

    final HistoryItemViewModel viewModel;

    public AddToBookmarksContinuation(HistoryItemViewModel historyItemViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = historyItemViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption with this continuation
        // rather than a fresh call to addToBookmarks.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.addToBookmarks(null, this);
    }
}
