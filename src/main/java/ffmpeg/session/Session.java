/*
 * Common session contract for storing logs and reporting type and id.
 */
package ffmpeg.session;

public interface Session {
    void addLog(SessionLog log);
    SessionType getSessionType();
    long getSessionId();
}
