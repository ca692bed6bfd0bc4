// Stand-in for Play Core review's public ReviewInfo; see h2.b_2.
package review;

import android.app.PendingIntent;

public final class ReviewInfo extends h2.b_2 {
    public ReviewInfo(PendingIntent flowIntent) {
        super(flowIntent);
    }
}
