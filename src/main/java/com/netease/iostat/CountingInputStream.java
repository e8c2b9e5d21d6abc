/*
 * Wraps an InputStream and counts bytes read, both per instance and in static totals shared by
 * every instance in the process. Each successful read adds to a running total and to a pending
 * count. takeSnapshot and resetGlobalSnapshot turn the pending count into a snapshot of one
 * quarter its value and reset it to zero, so each snapshot covers the bytes since the previous
 * call. Instance and global listeners are told each byte count and each snapshot as it happens.
 */
package com.netease.iostat;

import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends InputStream {
    private static final int STAT_LEVEL = 2;

    /**
     * Guards the static counters; the instance counters are guarded by the instance itself.
     */
    private static Object[] LOCK = new Object[0];
    private static int lastGlobalSnapshot = 0;
    private static long totalGlobalBytes = 0;
    private static int pendingGlobalBytes = 0;
    private static StreamStatListener globalListener;

    private int snapshot;
    private int totalBytes;
    private int pendingBytes;

    private long startTime;

    protected InputStream source;
    private StreamStatListener listener;

    public CountingInputStream(InputStream is) {
        if (is == null)
            throw new IllegalArgumentException("in is null");

        this.source = is;
        startTime = System.currentTimeMillis();
    }

    public static void resetGlobalSnapshot() {
        synchronized (LOCK) {
            // Shifting by STAT_LEVEL divides by four, so 1000 pending bytes give a snapshot of 250
            // and 3 bytes give 0.
            lastGlobalSnapshot = pendingGlobalBytes >> STAT_LEVEL;
            pendingGlobalBytes = 0;
        }

        if (globalListener != null)
            globalListener.onSnapshot((byte) 3, lastGlobalSnapshot);
    }

    private void recordBytes(int bytesRead) {
        // Zero and the -1 end-of-stream result are ignored, so read(byte[], int, int) can pass its
        // raw result here.
        if (bytesRead > 0) {
            synchronized (this) {
                totalBytes += bytesRead;
                pendingBytes += bytesRead;
            }

            synchronized (LOCK) {
                totalGlobalBytes += bytesRead;
                pendingGlobalBytes += bytesRead;
            }

            if (listener != null)
                listener.onBytes((byte) 5, bytesRead);

            if (globalListener != null)
                globalListener.onBytes((byte) 7, bytesRead);
        }
    }

    public static void setTotalBytes(long bytes) {
        totalGlobalBytes = bytes;
    }

    public static void setGlobalListener(StreamStatListener listener) {
        globalListener = listener;
    }

    public static int getGlobalSnapshot() {
        return lastGlobalSnapshot;
    }

    public static long getTotalBytes() {
        return totalGlobalBytes;
    }

    public void setListener(StreamStatListener listener) {
        this.listener = listener;
    }

    @Override
    public int available() throws IOException {
        return source.available();
    }

    public void takeSnapshot() {
        synchronized (this) {
            snapshot = pendingBytes >> STAT_LEVEL;
            pendingBytes = 0;
        }

        if (listener != null)
            listener.onSnapshot((byte) 1, snapshot);
    }

    public int getSnapshot() {
        return snapshot;
    }

    @Override
    public void close() {
        // source is set to null after the first close, so a repeated close does nothing; an
        // IOException from closing is swallowed.
        if (source != null) {
            try {
                source.close();
                super.close();
            } catch (IOException e) {
            }
            source = null;
        }
    }

    public int getBytesPerSecond() {
        // Whole seconds since construction, raised to at least one; e.g. 5000 bytes after 2.9 s
        // counts as 2 s and gives 2500.
        long elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000L;
        if (elapsedSeconds <= 0L) { elapsedSeconds = 1L; }

        return (int) (totalBytes / elapsedSeconds);
    }

    @Override
    public int read() throws IOException {
        int n = source.read();
        if (n > -1)
            recordBytes(1);

        return n;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = source.read(buffer, offset, length);

        recordBytes(n);

        return n;
    }
}
