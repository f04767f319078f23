/*
 * Captures mono 16-bit PCM at 44.1 kHz from the camcorder source and keeps an AndroidLame encoder
 * and output stream for MP3 output. A speech-driven state machine starts at START_SPEAKING, moves
 * to LISTENING on silence, to SENDING whenever speech is reported, and to FINISH_TO_SEND after
 * five silent seconds, telling the listener on every update. At most one countdown job exists at a
 * time; stop cancels it and marks the recorder stopped, and release then flushes the encoder,
 * closes the stream and frees the AudioRecord, the order AudioRecorderManager.stopRecording uses.
 */
package com.draratec.torralin.common.audio.record;

import app.ui2.CountDownLauncher;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.naman14.androidlame.AndroidLame;

import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.Job;

import logging.AppLogger;

public final class Mp3Recorder {
    // 初始为空的 mp3 缓冲
    public byte[] mp3Buffer = new byte[0];

    /**
     * stopped is set by stop and makes later stop calls return early; it also blocks the
     * silence-driven transitions in updateState.
     */
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    public final AtomicBoolean paused = new AtomicBoolean(false);
    public final AtomicInteger sampleCount = new AtomicInteger(0);

    public final int minBufferSize;
    public final AudioRecord audioRecord;

    public String outputPath;
    public AndroidLame encoder;
    public FileOutputStream outputStream;

    public RecordListener listener;
    /**
     * Holds a RecordState value as an int.
     */
    public int state = RecordState.START_SPEAKING.getValue();
    /**
     * Passed to CountDownLauncher.launch as the countdown length.
     */
    public int countDownSeconds = 60;

    /**
     * Set when updateState enters LISTENING; FINISH_TO_SEND needs at least 5000 ms to pass after
     * it.
     */
    public long lastSpeechTime;
    public boolean isSpeaking;

    public Job recordJob;
    public Job countDownJob;
    public long lastSendTime;
    public boolean isCountingDown;


    public Mp3Recorder(Context context) {
        // The AudioRecord below is given twice this minimum size as its buffer.
        minBufferSize = AudioRecord.getMinBufferSize(
                44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT
        );
        audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.CAMCORDER,
                44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                minBufferSize * 2
        );
    }

    public final synchronized void startCountDown() {
        long threadId = Thread.currentThread().getId();
        AppLogger.Logger logger = AppLogger.LOGGER;
        logger.tag("Mp3Recorder-countdown");
        logger.log("startCountDown " + isCountingDown + " threadId=" + threadId + " countDownJob=" + countDownJob);
        // Nothing starts while paused, and a call is ignored while a job is stored; stop clears
        // the job so a later call can launch again.
        if (paused.get()) {
            return;
        }
        if (this.countDownJob != null) {
            return;
        }
        this.countDownJob = CountDownLauncher.launch(countDownSeconds,
                new CountDownTickFunction(this, 0),
                new ActionRunner(this, 0),
                24);
    }

    // 根据是否在说话推进录音状态，并通知监听者
    public final synchronized void updateState(boolean isSpeaking) {
        // Reported speech wins over every other branch and moves straight to SENDING from any
        // state, even after stop.
        if (isSpeaking) {
            state = RecordState.SENDING.getValue();
        } else if (state == RecordState.START_SPEAKING.getValue() && !stopped.get()) {
            lastSpeechTime = System.currentTimeMillis();
            state = RecordState.LISTENING.getValue();
        } else if (state == RecordState.LISTENING.getValue() && (
                System.currentTimeMillis() - lastSpeechTime >= 5000L) &&
                !stopped.get()) {
            // For example, with lastSpeechTime at 10000 ms, a silent update at 14999 ms stays
            // LISTENING and one at 15000 ms gives FINISH_TO_SEND.
            state = RecordState.FINISH_TO_SEND.getValue();
        }
        // The listener hears every call even when the state did not change; a silent update in
        // SENDING matches no branch and keeps SENDING.
        RecordListener listener = Mp3Recorder.this.listener;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    /**
     * Only the countdown is cancelled here; the AudioRecord keeps its resources until release.
     */
    public final void stop() {
        if (stopped.get()) {
            return;
        }
        AppLogger.Logger logger = AppLogger.LOGGER;
        logger.tag("Mp3Recorder");
        logger.log("stop");
        stopped.set(true);
        sampleCount.set(0);
        // Taking the same lock as startCountDown keeps its check-and-launch from interleaving with
        // this cancel-and-clear.
        synchronized (this) {
            Job countDownJob = this.countDownJob;
            if (countDownJob != null) {
                countDownJob.cancel(null);
            }
            this.countDownJob = null;
            isCountingDown = false;
        }
    }

    public final void release() {
        AppLogger.Logger logger = AppLogger.LOGGER;
        logger.tag("Mp3Recorder");
        logger.log("release");
        // Encoder and stream teardown is caught on its own, so the recorder is still released.
        try {
            try {
                if (encoder != null) {
                    // Remaining encoded bytes are written into mp3Buffer; a count of zero or less
                    // writes nothing.
                    int flushed = encoder.flush(mp3Buffer);
                    if (flushed > 0 && outputStream != null) {
                        outputStream.write(mp3Buffer, 0, flushed);
                    }
                }
            } finally {
                // Runs even if flush or write throws, so the encoder is still closed and nulled.
                if (encoder != null) {
                    encoder.close();
                    encoder = null;
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        final AudioRecord recorder = audioRecord;
        try {
            // AudioRecord.stop throws IllegalStateException when the recorder is not initialized,
            // so it is caught here to let release still run.
            recorder.stop();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        recorder.release();
        // The record job is cancelled after the native recorder is freed, and the field is cleared
        // to drop the reference.
        Job recordJob = this.recordJob;
        if (recordJob != null) {
            recordJob.cancel(null);
        }
        this.recordJob = null;
    }
}
