package ffmpeg.session;

/** The level of a session's log line, from the quietest. */
public enum LogLevel {
    AV_LOG_QUIET,
    AV_LOG_ERROR,
    AV_LOG_WARNING,
    AV_LOG_INFO,
    AV_LOG_DEBUG
}
