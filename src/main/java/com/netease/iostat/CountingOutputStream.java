/*
 * Wraps an OutputStream and counts bytes written the same way CountingInputStream counts reads,
 * with static totals kept apart from the input side. Each write adds to per-instance and global
 * totals and pending counts. takeSnapshot and resetGlobalSnapshot turn the pending bytes into a
 * snapshot of one quarter their value and reset them, and registered listeners are told each count
 * and snapshot.
 */
package com.netease.iostat;

import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends OutputStream {
    private static final int STAT_LEVEL = 2;

    private static Object[] LOCK = new Object[0];
    private static int lastGlobalSnapshot = 0;
    private static long totalGlobalBytes = 0;
    private static int pendingGlobalBytes = 0;
    private static StreamStatListener globalListener;

    private int snapshot;
    private int pendingBytes;
    private int totalBytes;

    private long startTime;

    OutputStream sink;
    private StreamStatListener listener;

    public CountingOutputStream(OutputStream os) {
        if (os == null)
            throw new IllegalArgumentException("out is null");

        this.sink = os;
        this.startTime = System.currentTimeMillis();
    }

    public static void resetGlobalSnapshot() {
        synchronized (LOCK) {
            // E.g. 4096 pending bytes become a global snapshot of 1024, and the pending counter
            // starts again at zero.
            lastGlobalSnapshot = pendingGlobalBytes >> STAT_LEVEL;
            pendingGlobalBytes = 0;
        }

        if (globalListener != null)
            globalListener.onSnapshot((byte) 4, lastGlobalSnapshot);
    }

    private void recordBytes(int bytesWritten) {
        if (bytesWritten > 0) {
            synchronized (this) {
                pendingBytes += bytesWritten;
                totalBytes += bytesWritten;
            }

            synchronized (LOCK) {
                totalGlobalBytes += bytesWritten;
                pendingGlobalBytes += bytesWritten;
            }

            if (listener != null)
                listener.onBytes((byte) 6, bytesWritten);

            if (globalListener != null)
                globalListener.onBytes((byte) 8, bytesWritten);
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

    public void takeSnapshot() {
        synchronized (this) {
            snapshot = pendingBytes >> STAT_LEVEL;
            pendingBytes = 0;
        }

        if (listener != null)
            listener.onSnapshot((byte) 2, snapshot);
    }

    public int getSnapshot() {
        return snapshot;
    }

    @Override
    public void close() {
        // sink is set to null after the first close, so a repeated close does nothing; an
        // IOException from the sink is swallowed.
        if (sink != null) {
            try {
                sink.close();
                super.close();
            } catch (IOException e) {
            }

            sink = null;
        }
    }

    public int getBytesPerSecond() {
        // Divides the instance total by the elapsed whole seconds, never less than one.
        long elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000L;
        if (elapsedSeconds <= 0L) { elapsedSeconds = 1L; }

        return (int) (totalBytes / elapsedSeconds);
    }

    @Override
    public void write(int oneByte) throws IOException {
        // The byte is counted only after the sink accepts it; if write throws, the counters stay
        // unchanged.
        sink.write(oneByte);
        recordBytes(1);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        sink.write(buffer, offset, length);
        // Counts the requested length because OutputStream.write returns nothing; a zero length
        // records nothing.
        recordBytes(length);
    }
}
