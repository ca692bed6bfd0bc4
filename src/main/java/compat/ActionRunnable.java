/*
 * Starts the stored intent later, from the activity of the VideoListAdapter that the holder is
 * bound to at run time; action plays no part. It must run while the holder is still bound, because
 * getBindingAdapter returns null otherwise.
 */
package compat;

import android.content.Intent;

import app.ui.VideoListAdapter;

/** Continuation of "View all": opens the intent from the holder's adapter activity. */
public final class ActionRunnable implements Runnable {
    public final int action;
    public final VideoListAdapter.VideoGroupHolder holder;
    public final Intent intent;

    public ActionRunnable(int action, VideoListAdapter.VideoGroupHolder holder, Intent intent) {
        this.action = action;
        this.holder = holder;
        this.intent = intent;
    }

    @Override
    public final void run() {
        ((VideoListAdapter) holder.getBindingAdapter()).activity.startActivity(intent);
    }
}
