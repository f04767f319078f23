/*
 * Callback for recorder state ints from RecordState; Mp3Recorder calls only onStateChanged.
 */
package com.draratec.torralin.common.audio.record;

public interface RecordListener {
    public abstract void onStateEntered(int state);

    public abstract void onStateExited(int state);

    public abstract void onStateChanged(int state);
}
