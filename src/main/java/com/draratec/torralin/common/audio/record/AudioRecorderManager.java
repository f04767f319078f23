/*
 * Holds process-wide recording state: the one active Mp3Recorder and two cache directory paths. On
 * first use of the class, the static initializer deletes any existing audio and tts folders under
 * the app cache directory, so files left from earlier runs are discarded.
 */
package com.draratec.torralin.common.audio.record;

import com.blankj.utilcode.util.FileUtils;

import util.AppProvider;

import java.io.File;

public final class AudioRecorderManager {
    public static final String audioCacheDir;
    public static final String ttsCacheDir;
    public static String currentPath = "";

    public static Mp3Recorder recorder;

    public static void stopRecording(boolean release) {
        if (recorder != null) {
            try {
                recorder.stop();
                if (release) {
                    recorder.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared even when stop or release throws, so no reference to the old recorder remains.
        recorder = null;
    }

    static {
        File cacheDir = AppProvider.getApp().getCacheDir();
        // If getCacheDir returns null, the path falls back to the bare "/audio", and the tts path
        // below to "/tts".
        String pathSuf = (cacheDir == null ? "" : cacheDir.getAbsolutePath()) + "/audio";
        FileUtils.delete(pathSuf);
        audioCacheDir = pathSuf;
        File ttsParentDir = AppProvider.getApp().getCacheDir();
        pathSuf = (ttsParentDir == null ? "" : ttsParentDir.getAbsolutePath()) + "/tts";
        FileUtils.delete(pathSuf);
        ttsCacheDir = pathSuf;
    }

}
