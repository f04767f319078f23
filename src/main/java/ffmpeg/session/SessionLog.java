/*
 * Immutable log entry that ties a message and level to a session id.
 */
package ffmpeg.session;

public final class SessionLog {
    public final long sessionId;
    public final LogLevel level;
    public final String message;

    public SessionLog(final long sessionId, final LogLevel level, final String message) {
        this.sessionId = sessionId;
        this.level = level;
        this.message = message;
    }

    @Override
    public String toString() {
        // The message is wrapped in single quotes; a null message shows as 'null'.
        return "Log{" +
                "sessionId=" + sessionId +
                ", level=" + level +
                ", message='" + message + "'" +
                '}';
    }
}
