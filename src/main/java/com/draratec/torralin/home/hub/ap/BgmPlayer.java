/*
 * Keeps one shared MediaPlayer in step with the ActivityHooks callbacks. The first use of the
 * class, such as reading INSTANCE, runs the static block that registers the listener. The listener
 * reads player at each callback. Until player is assigned, nothing happens, and a replacement
 * takes effect at the next start or stop.
 */
package com.draratec.torralin.home.hub.ap;

import util.AppProvider;
import utils.ActivityHooks;

import android.media.MediaPlayer;

public final class BgmPlayer {
    public static MediaPlayer player;

    public static final BgmPlayer INSTANCE = new BgmPlayer();

    // Starts and pauses the shared player from the listener callbacks.
    private static final AppProvider.Listener hook = new AppProvider.Listener() {
        @Override
        public final void onStart() {
            MediaPlayer mediaPlayer = BgmPlayer.player;
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }

        @Override
        public final void onStop() {
            MediaPlayer mediaPlayer = BgmPlayer.player;
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
    };

    static {
        ActivityHooks.instance.listeners.add(hook);
    }
}
