package request;

/** The downloader's progress pace: a download posts its progress at most once per interval, and at the end. */
public final class ProgressPace {
    public final int intervalMs;

    public ProgressPace(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    public boolean due(long lastPostMs, long nowMs, long currentBytes, long totalBytes) {
        return currentBytes >= totalBytes || nowMs - lastPostMs >= intervalMs;
    }
}
