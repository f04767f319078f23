/*
 * Suspension frame for AgentListViewModel.hasCreateGroupTask, holding only the view model, the
 * resume label and the delivered result. invokeSuspend re-enters hasCreateGroupTask on the view
 * model with itself.
 */
package com.draratec.torralin.home.ask.agent.list;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.home.ask.agent.list.AgentListViewModel", f = "AgentListViewModel.kt", l = {212}, m = "hasCreateGroupTask$lib_main_release")
public final class HasCreateGroupTaskContinuation extends ContinuationImpl {
    int label;

    Object result;

    final AgentListViewModel viewModel;

    public HasCreateGroupTaskContinuation(AgentListViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flag the resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.hasCreateGroupTask(this);
    }
}
