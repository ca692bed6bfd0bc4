/*
 * Routes dialog and post-download button clicks, with action choosing the branch and how target
 * and payload are cast. Action 0 opens the downloaded video in the preview screen. Actions 1 and
 * any value above 2 dismiss a dialog and try a vendor permission-editor screen for this app, while
 * 2 dismisses a dialog and restarts the app at ActivityStart. Branch 0 may put an interstitial in
 * front of the launch, depending on remote config.
 */
package app.charging.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.telretec.charginganimations.activities.ActivityDownloading;
import com.telretec.charginganimations.activities.PostDownloadLaunch;
import com.telretec.charginganimations.activities.ActivityHome;
import com.telretec.charginganimations.activities.ActivityPremium;
import com.telretec.charginganimations.activities.ActivityPreviewNew;
import com.telretec.charginganimations.activities.ActivityStart;
import com.telretec.charginganimations.activities.MyApp;
import com.telretec.charginganimations.ads.MyConfig;
import com.telretec.charginganimations.models.VideoModel;

import app.fragments.SettingsFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;

public final class DialogActionListener implements View.OnClickListener {
    public final int action;
    public final Object payload;
    public final View.OnCreateContextMenuListener target;

    /**
     * Pairs by action: 0 takes ActivityDownloading and MyApp, 1 takes a Dialog and ActivityHome, 2
     * takes ActivityPremium and a Dialog, and the rest take SettingsFragment and a Dialog.
     */
    public DialogActionListener(View.OnCreateContextMenuListener target, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ActivityDownloading activityDownloading = (ActivityDownloading) this.target;
                MyApp myApp = (MyApp) this.payload;
                int downloadingFlag = ActivityDownloading.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activityDownloading, "this$0");
                Intrinsics.checkNotNullParameter(myApp, "$myApp");
                // videoFile and video must already be set by the download; a null in either throws
                // before anything launches.
                Intent intent = new Intent(activityDownloading, ActivityPreviewNew.class);
                File file = activityDownloading.videoFile;
                Intrinsics.checkNotNull(file);
                intent.putExtra("path", file.getAbsolutePath());
                VideoModel videoModel = activityDownloading.video;
                Intrinsics.checkNotNull(videoModel);
                intent.putExtra("loop", videoModel.isLooped);
                intent.putExtra("model", activityDownloading.video);
                PostDownloadLaunch postDownloadLaunch = new PostDownloadLaunch(activityDownloading, intent);
                // Only when INTER_DOWNLOADING equals "admob", ignoring case, does the launch wait
                // behind the interstitial, wrapped in RunnableInvoker to fit a Runnable; any other
                // value launches at once.
                if (StringsKt.equals(MyConfig.config.INTER_DOWNLOADING, "admob", true)) {
                    RunnableInvoker runnableInvoker = new RunnableInvoker(postDownloadLaunch, 0);
                    myApp.showInterstitial(runnableInvoker, true);
                    return;
                }
                postDownloadLaunch.invoke();
                return;
            case 1:
                Dialog dialog = (Dialog) this.target;
                ActivityHome activityHome = (ActivityHome) this.payload;
                int homeIndex = ActivityHome.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(activityHome, "this$0");
                dialog.dismiss();
                // The dialog is closed first, so it goes away even if this explicit intent finds
                // no activity.
                Intent intent2 = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent2.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent2.putExtra("extra_pkgname", activityHome.getPackageName());
                // On devices without that component startActivity throws; the exception is only
                // printed, so the click simply does nothing more.
                try {
                    activityHome.startActivity(intent2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                ActivityPremium activityPremium = (ActivityPremium) this.target;
                Dialog dialog2 = (Dialog) this.payload;
                int premiumFlag = ActivityPremium.DEFAULT_FLAG;
                dialog2.dismiss();
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so ActivityStart becomes the new root.
                activityPremium.finishAffinity();
                activityPremium.startActivity(new Intent(activityPremium, ActivityStart.class));
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                Dialog dialog3 = (Dialog) this.payload;
                int fragmentMode = SettingsFragment.defaultMode;
                // getClass() here acts only as a null check, throwing NullPointerException if the
                // fragment is null.
                settingsFragment.getClass();
                dialog3.dismiss();
                Intent intent3 = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent3.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                // The package name comes from the fragment's context field, while the launch goes
                // through the fragment itself.
                intent3.putExtra("extra_pkgname", settingsFragment.context.getPackageName());
                try {
                    settingsFragment.startActivity(intent3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
