/*
 * Adapts the download task's progress to the download screen. The constructor sets the inherited
 * listener field to this object. With index 4, each percent goes to helper.show with the activity
 * as its listener, which drops repeated values; any other index throws.
 */
package lambdas;

import com.telretec.charginganimations.activities.ActivityDownloading;

import helpers.DownloadHelper;
import listeners.ProgressCallback;
import tasks.VideoDownloadTask;

/** Progress callback of the download screen: index 4 hands each percent to the helper for the screen. */
public final class IndexedCallback extends ProgressCallback implements VideoDownloadTask.ProgressListener {
    public final int index;
    public final DownloadHelper helper;
    public final ActivityDownloading activity;

    public IndexedCallback(int index, DownloadHelper helper, ActivityDownloading activity) {
        this.index = index;
        this.helper = helper;
        this.activity = activity;
        this.listener = this;
    }

    @Override
    public void onProgress(int percent) {
        switch (index) {
            case 4:
                helper.show(percent, activity);
                return;
            default:
                // An unexpected index fails loudly on the first progress update.
                throw new IllegalStateException("no progress callback " + index);
        }
    }
}
