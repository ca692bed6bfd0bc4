/*
 * A Kotlin no-argument function that makes the percent label visible and starts a
 * PercentCounterTask counting it up to the activity's batteryLevel.
 */
package app.charging.callbacks;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.telretec.charginganimations.activities.ActivityPreviewNew;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProgressStartFunction extends Lambda implements Function0 {

    public final ActivityPreviewNew activity;

    public ProgressStartFunction(ActivityPreviewNew activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ActivityPreviewNew this$02 = this.activity;
        TextView pb = this$02.getBinding().tvPercent;
        pb.setVisibility(View.VISIBLE);
        int randomPercent = this$02.batteryLevel;
        // paused works as a running flag: it is set here and cleared by PercentCounterTask when
        // the count ends. A second call during a count therefore does not start a parallel
        // counter, and the label stays visible.
        if (!this$02.paused) {
            this$02.paused = true;
            this$02.pendingRequest = 0;
            // A Handler built with no argument binds to the calling thread's Looper, so this must
            // run on a thread that has one.
            Handler handler = new Handler();
            handler.postDelayed(new PercentCounterTask(this$02, randomPercent, handler), 50L);
        }
        return Unit.INSTANCE;
    }
}
