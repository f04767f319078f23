/*
 * Runs the callback before each draw pass it is registered for, and returns true so that pending
 * frame still draws.
 */
package com.draratec.torralin.home.ask.voice;

import app.actions.DispatchAction;

import android.view.ViewTreeObserver;

public final class VoiceConversationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final DispatchAction callback;
    public VoiceConversationPreDrawListener(DispatchAction callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onPreDraw() {
        int zero = VoiceConversationActivity.ZERO;
        this.callback.invoke();
        return Boolean.TRUE.booleanValue();
    }
}
