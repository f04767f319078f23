/*
 * One FFmpeg run with its arguments, timing, state, logs and statistics. The constructor assigns
 * the next global id and registers the session in FFmpegKitConfig's shared map c and ordered list
 * d, evicting the oldest entries once the list holds more than b. Logs are appended through addLog
 * under logLock and read under the same lock in toString.
 */
package ffmpeg.session;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

import java.util.Date;
import java.util.LinkedList;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

public final class FFmpegSession implements Session {
    public final long sessionId;
    public final Date createTime;
    public Date startTime;
    public Date endTime;
    public final String[] arguments;
    public final LinkedList<SessionLog> logs;
    /**
     * Guards logs in both addLog and toString.
     */
    public final Object logLock;
    public SessionState state;
    public ReturnCode returnCode;
    public String failStackTrace;
    public final SessionType sessionType;
    public Future future;
    public final SessionCompleteCallback completeCallback;
    public final StatisticsCallback statisticsCallback;
    public final LinkedList<Statistics> statistics;
    public final Object statisticsLock;
    /**
     * Ids start at 1 and rise by one per constructed session in any thread.
     */
    public static final AtomicLong sessionIdCounter = new AtomicLong(1);

    public FFmpegSession(final String[] arguments, final SessionCompleteCallback completeCallback, final StatisticsCallback statisticsCallback, final SessionType sessionType) {
        this.sessionId = sessionIdCounter.getAndIncrement();
        this.createTime = new Date();
        this.startTime = null;
        this.endTime = null;
        this.arguments = arguments;
        this.logs = new LinkedList<>();
        this.logLock = new Object();
        this.state = SessionState.CREATED;
        this.returnCode = null;
        this.failStackTrace = null;
        this.sessionType = sessionType;
        // Map c and list d are both updated only while holding FFmpegKitConfig.e, so they stay
        // consistent with each other.
        synchronized (FFmpegKitConfig.e) {
            if (!FFmpegKitConfig.c.containsKey(sessionId)) {
                FFmpegKitConfig.c.put(sessionId, this);
                FFmpegKitConfig.d.add(this);
                // Drops sessions from the front of d, oldest first, until no more than b remain;
                // for example with b = 10 and an eleventh session added, the first one leaves both
                // d and c.
                while (FFmpegKitConfig.d.size() > FFmpegKitConfig.b) {
                    try {
                        final Session session = (Session) FFmpegKitConfig.d.remove(0);
                        if (session != null) {
                            FFmpegKitConfig.c.remove(session.getSessionId());
                        }
                    } catch (final IndexOutOfBoundsException ignored) {
                    }
                }
            }
        }
        this.completeCallback = completeCallback;
        this.statisticsCallback = statisticsCallback;
        // Statistics get their own lock, separate from logLock.
        this.statistics = new LinkedList<>();
        this.statisticsLock = new Object();
    }

    @Override
    public void addLog(final SessionLog log) {
        synchronized (logLock) {
            logs.add(log);
        }
    }

    @Override
    public SessionType getSessionType() {
        return sessionType;
    }

    @Override
    public long getSessionId() {
        return sessionId;
    }

    @Override
    public String toString() {
        final StringBuilder allLogs = new StringBuilder();
        // Holding the lock stops an addLog call from changing the list while it is iterated, which
        // would otherwise throw ConcurrentModificationException.
        synchronized (logLock) {
            for (final SessionLog log : logs) {
                // Messages are joined with no separator between them.
                allLogs.append(log.message);
            }
        }
        return "FFmpegSession{" +
                "sessionId=" + sessionId +
                ", createTime=" + createTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", arguments=" + FFmpegKitConfig.a(arguments) +
                ", logs=" + allLogs +
                ", state=" + state +
                ", returnCode=" + returnCode +
                ", failStackTrace='" + failStackTrace + "'" +
                '}';
    }
}
