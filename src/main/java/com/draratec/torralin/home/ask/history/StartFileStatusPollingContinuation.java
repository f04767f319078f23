/*
 * Kotlin coroutine continuation for the static HistoryItemFragment.startFileStatusPolling. Across
 * suspensions it keeps an int in I$0, a long in J$0 and an object in L$0, along with the resume
 * point in label and the resumed value in result.
 */
package com.draratec.torralin.home.ask.history;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.home.ask.history.HistoryItemFragment", f = "HistoryItemFragment.kt", l = {496, 504, 509, 510}, m = "startFileStatusPolling")
public final class StartFileStatusPollingContinuation extends ContinuationImpl {
    int I$0;
    long J$0;
    Object L$0;
    int label;
    Object result;

    final HistoryItemFragment fragment;

    public StartFileStatusPollingContinuation(HistoryItemFragment historyItemFragment, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.fragment = historyItemFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit set on label marks this as a resumption, and the fragment travels as the
        // first argument because the method is static.
        return HistoryItemFragment.startFileStatusPolling(this.fragment, 0L, this);
    }
}
