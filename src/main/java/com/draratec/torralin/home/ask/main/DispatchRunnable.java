package com.draratec.torralin.home.ask.main;

import com.draratec.torralin.home.databinding.FragmentAskBinding;
import com.ironsource.dq;
import com.ironsource.oq;
import com.vungle.ads.t_2$a;

import io.livekit.android.audio.AudioSwitchHandler;

import java.nio.ByteBuffer;

import livekit.org.webrtc.YuvConverter;

/**
 * Runs one of several actions picked by type. target must be of the class that case casts to, or a
 * ClassCastException is thrown.
 */
public final class DispatchRunnable implements Runnable {

    public final int type;
    public final Object target;

    public DispatchRunnable(Object view, int dispatchId) {
        this.type = dispatchId;
        this.target = view;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 3:
                    AudioSwitchHandler.c(
                            (AudioSwitchHandler) this.target);
                break;

            case 2:
                    t_2$a.g(
                            (com.vungle.ads.t_2) this.target);
                break;

            case 1:
                    oq.k(
                            (dq) this.target);
                break;

            case 0:
                    // For case 0, target must be an AskFragment.
                    G2.q_2.h(
                            ((FragmentAskBinding) ((AskFragment) this.target).getBinding()).inputView.getEdit());
                break;

            // Any type other than 0 to 3 treats target as a ByteBuffer.
            default:
                    YuvConverter.a((ByteBuffer) this.target);
                break;
        }
    }
}
