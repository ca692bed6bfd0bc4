// Stand-in for Play Core review's ReviewInfo: the intent that launches the review flow.
package review;

import android.app.PendingIntent;

public final class ReviewInfo {
    public final PendingIntent flowIntent;

    public ReviewInfo(PendingIntent flowIntent) {
        this.flowIntent = flowIntent;
    }
}
