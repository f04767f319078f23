package com.draratec.torralin.home.ask.main;

import com.draratec.torralin.common.kts.LiveDataExtKt;

/**
 * Forwards upload progress for one message to pageProgress, paired with that message's index.
 */
public final class UploadProgressAction implements kotlin.jvm.functions.Function1<Object, Object> {
    public final SmartPDFViewModel viewModel;
    public final int messageIndex;

    // Constructor to capture viewModel and messageIndex
    public UploadProgressAction(SmartPDFViewModel viewModel, int messageIndex) {
        this.viewModel = viewModel;
        this.messageIndex = messageIndex;
    }

    @Override
    public final Object invoke(Object progressObj) {
        // Cast progress to float
        float progress = ((Number) progressObj).floatValue();

        // Progress event of the view model
        androidx.lifecycle.MutableLiveData pageProgressBus = viewModel.getPageProgress();

        // Convert progress to int and cap it at 99
        int progressInt = (int) progress;

        // Values above 99 are sent as 99, so 99.6 and 150 both give 99. Negative values pass
        // through unchanged.
        Integer progressToSend = progressInt > 99 ? 99 : progressInt;

        // Send the progress together with the message index
        LiveDataExtKt.sendValue(pageProgressBus, new kotlin.Pair<>(progressToSend, messageIndex));

        // Return Unit.INSTANCE
        return kotlin.Unit.INSTANCE;
    }
}
