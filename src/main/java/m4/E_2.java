package m4;

/** The downloader's progress pace: a download posts its progress at most once per interval, and at the end. */
public final class E_2 {
    public final int intervalMs;

    public E_2(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    public boolean due(long lastPostMs, long nowMs, long currentBytes, long totalBytes) {
        return currentBytes >= totalBytes || nowMs - lastPostMs >= intervalMs;
    }
}
