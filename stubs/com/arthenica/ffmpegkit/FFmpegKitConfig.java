// Stand-in for ffmpeg-kit's FFmpegKitConfig (not served): the session registry and executor the app's session code uses; no ffmpeg engine here, so a run ends failed.
package com.arthenica.ffmpegkit;

import ffmpeg.session.FFmpegSession;
import ffmpeg.session.LogLevel;
import ffmpeg.session.ReturnCode;
import ffmpeg.session.Session;
import ffmpeg.session.SessionState;
import ffmpeg.session.SessionType;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FFmpegKitConfig {
    /** Log level of the sessions. */
    public static LogLevel a = LogLevel.AV_LOG_INFO;
    /** How many sessions the history keeps. */
    public static int b = 10;
    /** Sessions by id, and in the order they were made ([e] guards both). */
    public static final Map<Long, Session> c = new HashMap<>();
    public static final List<Session> d = new LinkedList<>();
    public static final Object e = new Object();
    /** Runs the sessions. */
    public static final ExecutorService f = Executors.newCachedThreadPool();
    /** The kind of session the app makes. */
    public static final SessionType i = SessionType.FFMPEG;

    private FFmpegKitConfig() {
    }

    /** The command's arguments as one line. */
    public static String a(final String[] arguments) {
        return arguments == null ? "" : String.join(" ", arguments);
    }

    /** Runs the session's command: without an ffmpeg engine it ends failed, with the reason as its trace. */
    public static void b(final FFmpegSession session) {
        session.state = SessionState.RUNNING;
        session.startTime = new Date();
        session.returnCode = new ReturnCode(1);
        session.failStackTrace = "No ffmpeg engine to run: " + a(session.arguments);
        session.state = SessionState.FAILED;
        session.endTime = new Date();
    }
}
