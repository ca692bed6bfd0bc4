package request;

/** Runs on the main thread after a cancel: drops the task's listeners and its pending progress. */
public final class CancelTask implements Runnable {
    public final DownloadTask task;

    public CancelTask(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener = null;
        if (task.progressHandler != null)
            task.progressHandler.removeMessages(1);
    }
}
