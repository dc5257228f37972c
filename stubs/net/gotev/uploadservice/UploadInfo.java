/*
 * Stand-in for Android Upload Service 3.x (net.gotev:uploadservice, not on Maven Central): a
 * multipart upload runs on its own thread through OkHttp and reports to its delegate on the main
 * thread.
 */
package net.gotev.uploadservice;

import java.util.Locale;

/** State of one upload: bytes sent of all, and since when. */
public class UploadInfo {
    private final String uploadId;
    private final long startTime;
    private final long uploadedBytes;
    private final long totalBytes;

    UploadInfo(String uploadId, long startTime, long uploadedBytes, long totalBytes) {
        this.uploadId = uploadId;
        this.startTime = startTime;
        this.uploadedBytes = uploadedBytes;
        this.totalBytes = totalBytes;
    }

    public String getUploadId() {
        return uploadId;
    }

    public long getUploadedBytes() {
        return uploadedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getElapsedTime() {
        return System.currentTimeMillis() - startTime;
    }

    public String getElapsedTimeString() {
        long seconds = getElapsedTime() / 1000;
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }

    public int getProgressPercent() {
        return totalBytes <= 0 ? 0 : (int) (uploadedBytes * 100 / totalBytes);
    }

    public String getUploadRateString() {
        long ms = Math.max(getElapsedTime(), 1);
        return String.format(Locale.ROOT, "%d kbit/s", uploadedBytes * 8 / ms);
    }
}
