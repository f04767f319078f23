/*
 * Wraps a buffered stream so that reads stop after a byte limit, end quietly once the reading
 * thread is interrupted, and throw SocketTimeoutException once timeoutNanos has passed since
 * construction. Every read goes through read(byte[], int, int), which caps the requested length at
 * remaining and subtracts what was read. mark() and reset() save and restore that count together
 * with the wrapped stream's own mark.
 */
package app.util2;

import L9.f_2;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

/**
 * 一个支持固定长度限制以及总读取超时时间的输入流。
 */
public final class TimeoutInputStream extends FilterInputStream {
    public final boolean hasLimit;
    /**
     * 长度限制。为 {@code 0} 时不限制长度。
     */
    public final int limit;
    
    public boolean interrupted;
    
    /**
     * Bytes still allowed when hasLimit is set; it starts at limit and falls with each read.
     */
    public int remaining;
    public int markRemaining;
    
    /**
     * Zero disables the deadline; otherwise it is measured from startNanos, which the constructor
     * sets, so the clock starts at creation, not at the first read.
     */
    public long timeoutNanos = 0L;
    public long startNanos;
    
    
    // region constructors
    public TimeoutInputStream(BufferedInputStream inputStream, int limit) {
        super(inputStream);
        
        f_2.a(limit >= 0);
        this.hasLimit  = (limit != 0);
        this.limit     = limit;
        this.remaining = limit;
        
        this.markRemaining = -1;
        this.startNanos    = System.nanoTime();
    }
    
    public static TimeoutInputStream wrap(InputStream inputStream, int limit) {
        if (inputStream instanceof TimeoutInputStream)
            return (TimeoutInputStream) inputStream;
        if (inputStream instanceof BufferedInputStream)
            return new TimeoutInputStream((BufferedInputStream) inputStream, limit);
        // Any other stream gets a 32 KiB buffer, so mark() and reset() are always backed by a
        // BufferedInputStream.
        return new TimeoutInputStream(new BufferedInputStream(inputStream, 32 * 1024), limit);
    }
    // endregion
    
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void mark(int readlimit) {
        super.mark(readlimit);
        // Saves the bytes consumed so far: with limit 100 and remaining 60, markRemaining becomes
        // 40, and reset() restores remaining to 100 - 40 = 60.
        markRemaining = limit - remaining;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void reset() throws IOException {
        super.reset();
        remaining = limit - markRemaining;
    }
    
    @Override
    public final int read() throws IOException {
        byte[] single = new byte[1];
        int readCnt = read(single, 0, 1);
        return (readCnt <= 0) ? -1 : (single[0] & 0xFF);
    }
    
    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        // Once interrupted is set it stays set, so later reads return -1 even after the thread's
        // interrupt flag is cleared.
        if (interrupted || hasLimit && remaining <= 0) return -1;
        if (Thread.currentThread().isInterrupted()) {
            interrupted = true;
            return -1;
        }
        if ((timeoutNanos != 0L) && (System.nanoTime() - startNanos > timeoutNanos)) {
            throw new SocketTimeoutException("Read timeout");
        }
        
        if (hasLimit && length > remaining) {
            length = remaining;
        }
        
        int readCnt;
        try {
            readCnt = super.read(buffer, offset, length);
        } catch (SocketTimeoutException e) {
            throw e;
        }
        
        remaining -= readCnt;
        return readCnt;
    }
}
