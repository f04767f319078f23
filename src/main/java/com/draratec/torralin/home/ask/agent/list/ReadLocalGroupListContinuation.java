/*
 * Suspension frame for AgentListViewModel.readLocalGroupList. It keeps four saved locals alongside
 * the resume label and the delivered result. invokeSuspend calls readLocalGroupList with the view
 * model and itself, so reading continues from the stored label.
 */
package com.draratec.torralin.home.ask.agent.list;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.home.ask.agent.list.AgentListViewModel", f = "AgentListViewModel.kt", l = {190, 191}, m = "readLocalGroupList")
public final class ReadLocalGroupListContinuation extends ContinuationImpl {
    int label;

    Object result;

    // Values that readLocalGroupList still needs after it resumes, restored from these slots.
    Object spilledLocal0;

    Object spilledLocal1;

    Object spilledLocal2;

    Object spilledLocal3;

    final AgentListViewModel viewModel;

    public ReadLocalGroupListContinuation(AgentListViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flag the resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        return AgentListViewModel.readLocalGroupList(this.viewModel, this);
    }
}
