// Stand-in for Play Core review's ReviewInfo (h2.b_2): the intent that launches the review flow.
package h2;

import android.app.PendingIntent;

public class b_2 {
    public final PendingIntent a;

    public b_2(PendingIntent flowIntent) {
        this.a = flowIntent;
    }
}
