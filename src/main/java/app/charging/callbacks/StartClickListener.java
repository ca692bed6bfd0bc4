/*
 * Click handler for the start screen. Code 0 goes straight to the next screen, and any other code
 * retries the asset download.
 */
package app.charging.callbacks;

import android.view.View;

import com.telretec.charginganimations.activities.ActivityStart;

public final class StartClickListener implements View.OnClickListener {

    public final int action;

    public final ActivityStart activity;

    public StartClickListener(ActivityStart activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ActivityStart activityStart = this.activity;
        switch (action) {
            case 0: {
                activityStart.goToNextScreen();
                return;
            }
            default: {
                // Both flags are cleared before the retry, so the new attempt does not start with
                // the previous attempt's state.
                activityStart.loadFailed = false;
                activityStart.adFlowFinished = false;
                // The clicked view is hidden and the progress bar shown before the download
                // restarts.
                view.setVisibility(View.GONE);
                activityStart.getBinding().progressBar.setVisibility(View.VISIBLE);
                activityStart.startAssetDownload();
            }
        }
    }
}
