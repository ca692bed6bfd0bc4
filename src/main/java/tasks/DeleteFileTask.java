/*
 * Removes the file at filePath if it still exists; a failed delete is only logged with the task id
 * and is not retried.
 */
package tasks;

import android.util.Log;

import java.io.File;

/** Deletes the (partial) file of a cancelled download. */
public final class DeleteFileTask implements Runnable {
    public final int taskId;
    public final String filePath;

    public DeleteFileTask(int taskId, String filePath) {
        this.taskId = taskId;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        File file = new File(filePath);
        if (file.exists() && !file.delete())
            Log.w("DeleteFileTask", "download " + taskId + ": cannot delete " + filePath);
    }
}
