/*
 * Kotlin coroutine continuation for HistoryItemFragment.updateBottomButton. It keeps a boolean in
 * Z$0 and an object in L$0 across suspensions, plus the resume point in label and the resumed
 * value in result.
 */
package com.draratec.torralin.home.ask.history;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.home.ask.history.HistoryItemFragment", f = "HistoryItemFragment.kt", l = {377, 378}, m = "updateBottomButton")
public final class UpdateBottomButtonContinuation extends ContinuationImpl {
    Object L$0;
    boolean Z$0;
    int label;
    Object result;

    final HistoryItemFragment fragment;

    public UpdateBottomButtonContinuation(HistoryItemFragment historyItemFragment, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.fragment = historyItemFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // After label gets its sign bit, the method is re-entered as a resumption with this
        // continuation, passing false and null.
        return this.fragment.updateBottomButton(false, null, this);
    }
}
