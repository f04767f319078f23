/*
 * Same body as VoiceConversationPreDrawListener: runs the callback before each draw pass and
 * returns true so drawing goes ahead.
 */
package com.draratec.torralin.home.ask.voice;

import app.actions.DispatchAction;

import android.view.ViewTreeObserver;

public final class VoiceConversationPreDrawRetryListener implements ViewTreeObserver.OnPreDrawListener {

    public final DispatchAction callback;
    public VoiceConversationPreDrawRetryListener(DispatchAction callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onPreDraw() {
        int zero = VoiceConversationActivity.ZERO;
        this.callback.invoke();
        return Boolean.TRUE.booleanValue();
    }
}
