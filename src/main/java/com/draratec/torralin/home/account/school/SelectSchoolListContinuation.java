/*
 * Suspension frame for SelectSchoolViewModel.loadList. It keeps the view model, the resume state
 * in label, the last delivered result and two saved locals. On resumption it passes itself back
 * into loadList, which continues from that saved state.
 */
package com.draratec.torralin.home.account.school;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.home.account.school.SelectSchoolViewModel", f = "SelectSchoolViewModel.kt", l = {39}, m = "loadList")
public final class SelectSchoolListContinuation extends ContinuationImpl {
    // Slots for values of loadList that must survive its suspension.
    Object spilledLocal0;

    Object spilledLocal1;

    int label;

    Object result;

    final SelectSchoolViewModel viewModel;

    public SelectSchoolListContinuation(SelectSchoolViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flag the resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        return SelectSchoolViewModel.loadList(this.viewModel, this);
    }
}
