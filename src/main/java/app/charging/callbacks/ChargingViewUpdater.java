/*
 * Reveals the parts of the charging screen one runnable at a time, with action choosing which: 0
 * shows the icon, 1 fades and zooms in the card, 2 shows the percent text and starts the count-up,
 * and any other value starts the video. Each branch touches the activity's binding, so it must run
 * on the UI thread.
 */
package app.charging.callbacks;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import androidx.cardview.widget.CardView;

import com.telretec.charginganimations.activities.ActivityCharging2;

import kotlin.jvm.internal.Intrinsics;

public final class ChargingViewUpdater implements Runnable {
    public final int action;
    public final ActivityCharging2 activity;

    public ChargingViewUpdater(ActivityCharging2 activity, int action) {
        this.action = action;
        this.activity = activity;

    }

    @Override
    public final void run() {
        ActivityCharging2 activity = this.activity;
        switch (this.action) {
            case 0:
                int iconCode = ActivityCharging2.ACTIVITY_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getBinding().chargingIcon.setVisibility(View.VISIBLE);
                return;
            case 1:
                int cardCode = ActivityCharging2.ACTIVITY_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getBinding().card.setVisibility(View.VISIBLE);
                ((CardView) activity.getBinding().card).setScaleX(0.3f);
                ((CardView) activity.getBinding().card).setScaleY(0.3f);
                ((CardView) activity.getBinding().card).setAlpha(0.0f);
                ((CardView) activity.getBinding().card).animate().alpha(1.0f).scaleXBy(1.0f).scaleYBy(1.0f).setDuration(2000L).start();
                return;
            case 2:
                int percentCode = ActivityCharging2.ACTIVITY_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getBinding().percentText.setVisibility(View.VISIBLE);
                int target = activity.target;
                // started stays true while a ChargingPercentCounter is running and is cleared when
                // it reaches target, so repeated posts of this branch never start a second
                // counter.
                if (!activity.started) {
                    activity.started = true;
                    activity.percent = 0;
                    // The no-argument Handler binds to the calling thread's looper, where the
                    // counter then keeps rescheduling itself.
                    Handler handler = new Handler();
                    handler.postDelayed(new ChargingPercentCounter(activity, target, handler), 50L);
                    return;
                }
                return;
            default:
                int videoCode = ActivityCharging2.ACTIVITY_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // After playVideo, the script also calls play() on the page's video element in the
                // WebView.
                activity.playVideo();
                ((WebView) activity.getBinding().video).evaluateJavascript("video.play()", null);
                return;
        }
    }
}
