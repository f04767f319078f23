/*
 * Callback run with a session after the session completes.
 */
package ffmpeg.session;

@FunctionalInterface
public interface SessionCompleteCallback {
   void apply(final FFmpegSession session);
}
