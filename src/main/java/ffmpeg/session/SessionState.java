package ffmpeg.session;

/** Where a session is in its run: made, running, then ended well or not. */
public enum SessionState {
    CREATED,
    RUNNING,
    FAILED,
    COMPLETED
}
