/*
 * Handles clicks for several screens through one listener: action chooses the branch, and context
 * is cast to the activity or application type that branch expects. Actions 0 and 3 go back, 1
 * opens the overlay-permission settings, 2 starts the crop step after a pause, and any other value
 * shows an interstitial. A mismatch between action and context type throws ClassCastException at
 * click time, so callers must pair them.
 */
package app.charging.callbacks;

import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import com.telretec.charginganimations.activities.ActivityAnimations;
import com.telretec.charginganimations.activities.ActivityAskPerm;
import com.telretec.charginganimations.activities.ActivityCrop;
import com.telretec.charginganimations.activities.ActivityPolicy;
import com.telretec.charginganimations.activities.ActivityTest;
import com.telretec.charginganimations.activities.MyApp;

import adcallback.AdCallback;
import crop.ActivityCropBinding;
import runnables.CropDelayRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final ContextWrapper context;
    /**
     * The context must match the action: ActivityAnimations for 0, ActivityAskPerm for 1,
     * ActivityCrop for 2, ActivityPolicy for 3, and MyApp for any other value.
     */
    public ActionClickListener(ContextWrapper context, int action) {
        this.action = action;
        this.context = context;

    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ActivityAnimations animations = (ActivityAnimations) this.context;
                int animationsCode = ActivityAnimations.DEFAULT_ANIMATIONS_CODE;
                Intrinsics.checkNotNullParameter(animations, "this$0");
                animations.onBackPressed();
                return;
            case 1:
                ActivityAskPerm askPerm = (ActivityAskPerm) this.context;
                int askPermCode = ActivityAskPerm.DEFAULT_ASK_PERM_CODE;
                Intrinsics.checkNotNullParameter(askPerm, "this$0");

                // The intent names this app's own package, so the settings screen opens straight
                // on its overlay entry; the result comes back through the activity's
                // permissionLauncher.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).setData(Uri.fromParts("package", askPerm.getPackageName(), null));
                askPerm.permissionLauncher.launch(intent);
                return;
            case 2:
                ActivityCrop crop = (ActivityCrop) this.context;
                int cropCode = ActivityCrop.DEFAULT_CROP_CODE;
                Intrinsics.checkNotNullParameter(crop, "this$0");
                Intrinsics.checkNotNullParameter(view, "s");
                // Hides the tapped button so the crop cannot be started twice, and shows the
                // progress view while the 1500 ms delay runs before CropDelayRunnable.
                view.setVisibility(View.GONE);
                ActivityCropBinding activityCropBinding = crop.binding;
                Intrinsics.checkNotNull(activityCropBinding);
                activityCropBinding.progress.setVisibility(View.VISIBLE);
                ActivityCropBinding activityCropBinding2 = crop.binding;
                Intrinsics.checkNotNull(activityCropBinding2);
                ((RelativeLayout) activityCropBinding2.container).postDelayed(new CropDelayRunnable(crop, 15), 1500L);
                return;
            case 3:
                ActivityPolicy policy = (ActivityPolicy) this.context;
                int policyFlag = ActivityPolicy.DEFAULT_FLAG;
                policy.onBackPressed();
                return;
            default:
                MyApp app = (MyApp) this.context;
                int testValue = ActivityTest.DEFAULT;
                Intrinsics.checkNotNullParameter(app, "$app");
                // The true flag and AdCallback(5) are passed to showInterstitial unchanged.
                app.showInterstitial(new AdCallback(5), true);
                return;
        }
    }
}
