package ffmpeg.session;

/** What a session runs: an ffmpeg command (the app's only kind). */
public enum SessionType {
    FFMPEG
}
