/*
 * Keeps the suspended state of SmartPDFViewModel.uploadPdf: the message index, the uri, a saved
 * object and the step label. invokeSuspend stores the delivered value, sets the label's top bit
 * and calls uploadPdf again with this object.
 */
package com.draratec.torralin.home.ask.main;

@e9.e_2(
        c = "com.draratec.torralin.home.ask.main.SmartPDFViewModel",
        f = "SmartPDFViewModel.kt",
        l = {119, 125},
        m = "uploadFile")
public final class UploadFileContinuation extends e9.c_2 {
    int messageIndex;

    Object uri;

    Object savedState;

    Object result;

    int label;

    final SmartPDFViewModel viewModel;

    public UploadFileContinuation(SmartPDFViewModel viewModel, e9.c_2 continuationImpl) {
        super(continuationImpl);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SmartPDFViewModel.uploadPdf(viewModel, 0, null, this);
    }
}
