/*
 * Keeps the state of SmartPDFViewModel.pollFileStatus across suspension: a start time in
 * milliseconds, a saved object and the step label. invokeSuspend stores the delivered value, sets
 * the label's top bit and re-enters pollFileStatus with this object.
 */
package com.draratec.torralin.home.ask.main;

@e9.e_2(
        c = "com.draratec.torralin.home.ask.main.SmartPDFViewModel",
        f = "SmartPDFViewModel.kt",
        l = {90, 92, 93},
        m = "startFileStatusPolling")
public final class StartFileStatusPollingContinuation extends e9.c_2 {

    long startTimeMillis;

    Object savedState;

    Object result;

    int label;

    final SmartPDFViewModel viewModel;

    public StartFileStatusPollingContinuation(SmartPDFViewModel viewModel, e9.c_2 continuationImpl) {
        super(continuationImpl);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SmartPDFViewModel.pollFileStatus(viewModel, 0L, this);
    }
}
