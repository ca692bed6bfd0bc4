/*
 * Receives the result of a review-info request and, on success, keeps it in app.reviewConfig; on
 * failure it only logs, leaving the field as it was.
 */
package app.charging.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telretec.charginganimations.activities.MyApp;

import review.ReviewInfo;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewInfoListener implements OnCompleteListener {
    public final MyApp app;

    public ReviewInfoListener(MyApp myApp) {
        this.app = myApp;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        int initialState = MyApp.INITIAL_STATE;
        MyApp myApp = this.app;
        Intrinsics.checkNotNullParameter(myApp, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            // The task's result must be a ReviewInfo, or the cast throws ClassCastException.
            myApp.reviewConfig = (ReviewInfo) task.getResult();
            return;
        }
        Log.e("TAG", "REVIEW info failed");
    }
}
