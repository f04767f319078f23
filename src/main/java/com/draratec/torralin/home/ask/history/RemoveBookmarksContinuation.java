/*
 * Kotlin coroutine continuation for HistoryItemViewModel.removeBookmarks. It keeps the saved
 * object in L$0, the resume point in label and the resumed value in result, and re-enters
 * removeBookmarks when the coroutine resumes.
 */
package com.draratec.torralin.home.ask.history;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.home.ask.history.HistoryItemViewModel", f = "HistoryItemViewModel.kt", l = {267}, m = "removeBookmarks")
public final class RemoveBookmarksContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;

    final HistoryItemViewModel viewModel;

    public RemoveBookmarksContinuation(HistoryItemViewModel historyItemViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = historyItemViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this as a resumption with this continuation rather than a
        // fresh removeBookmarks call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.removeBookmarks(null, this);
    }
}
