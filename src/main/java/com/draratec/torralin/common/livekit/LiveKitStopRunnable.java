/*
 * Runnable that dismisses the EasyFloat floating window, passing null and false.
 */
package com.draratec.torralin.common.livekit;

public final class LiveKitStopRunnable implements Runnable {
    @Override
    public final void run() {
        com.lzf.easyfloat.core.FloatingWindowManager.INSTANCE.dismiss(null, false);
    }
}
