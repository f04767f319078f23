/*
 * Runnable that finishes a session by first passing it to FFmpegKitConfig.b and then running the
 * session's complete callback if one is set.
 */
package ffmpeg.session;

import logging.AppLogger;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

public final class SessionCompleteTask implements Runnable {
    public final FFmpegSession session;
    public final SessionCompleteCallback completeCallback;

    public SessionCompleteTask(final FFmpegSession session) {
        this.session = session;
        // The callback is read from the session once, at construction.
        this.completeCallback = session.completeCallback;
    }

    @Override
    public void run() {
        // This call always runs before the callback.
        FFmpegKitConfig.b(session);
        // RUN COMPLETE CALLBACK IF DEFINED
        if (completeCallback != null) {
            try {
                completeCallback.apply(session);
            } catch (final Exception e) {
                AppLogger.INSTANCE.e("ffmpeg-kit", "Exception thrown inside session complete callback.", e);
            }
        }
        final LogLevel logLevel = FFmpegKitConfig.a;
    }
}
