/*
 * Saves the progress of AskViewModel.fetchRemoteMessages while it is suspended, keeping a
 * timestamp, two intermediate results and the step label.
 */
package com.draratec.torralin.home.ask.main;

@e9.e_2(
        c = "com.draratec.torralin.home.ask.main.AskViewModel",
        f = "AskViewModel.kt",
        l = {401, 413, 426, 445},
        m = "fetchRemoteMessages")
public final class FetchRemoteMessagesContinuation extends e9.c_2 {

    long timestamp;

    Object firstResult;

    Object secondResult;

    Object result;

    int label;

    final AskViewModel viewModel;

    public FetchRemoteMessagesContinuation(AskViewModel viewModel, e9.c_2 continuationImpl) {
        super(continuationImpl);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // On resume the delivered value is stored, the label's top bit marks a resumption, and
        // fetchRemoteMessages is re-entered with this object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AskViewModel.fetchRemoteMessages(viewModel, false, this);
    }
}
