/*
 * Drives the forward button of the first-run and settings screens, with mode picking the screen
 * that activity is cast to: 0 the overlay-permission screen, 1 the language list, 2 the premium
 * offer, and any other value the preview's apply button. fromSplash marks the first-run chain,
 * which moves on from Language to AskPerm, Premium or Home instead of just closing. Preferences
 * are read and written through the shared Prefs fields, which must be set up before any click.
 */
package app.charging.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telretec.charginganimations.R;
import com.telretec.charginganimations.activities.ActivityAskPerm;
import com.telretec.charginganimations.activities.ActivityHome;
import com.telretec.charginganimations.activities.ActivityLanguage;
import com.telretec.charginganimations.activities.ActivityPremium;
import com.telretec.charginganimations.activities.ActivityPreviewNew;
import com.telretec.charginganimations.activities.ActivityPreviewNew.LoadDialogRunnable;
import com.telretec.charginganimations.activities.ActivityPreviewNew.RewardResultListener;
import com.telretec.charginganimations.ads.MyConfig;
import com.telretec.charginganimations.models.VideoModel;

import ads.AdManager;
import com.telretec.charginganimations.models.LanguageModel;
import prefs.Prefs;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NavigationClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final boolean fromSplash;
    public final int mode;
    /**
     * mode and the activity type must match, or the cast in onClick throws ClassCastException.
     */
    public NavigationClickListener(AppCompatActivity activity, boolean fromSplash, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.fromSplash = fromSplash;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        boolean fromSplash = this.fromSplash;
        AppCompatActivity activity = this.activity;
        switch (mode) {
            case 0:
                ActivityAskPerm askPerm = (ActivityAskPerm) activity;
                int askPermCode = ActivityAskPerm.DEFAULT_ASK_PERM_CODE;
                Intrinsics.checkNotNullParameter(askPerm, "this$0");
                // Without overlay permission the screen stays open and only shows a toast; the
                // user must grant the permission first.
                if (!Settings.canDrawOverlays(askPerm)) {
                    Toast.makeText(askPerm, "Please Allow Permission", Toast.LENGTH_LONG).show();
                    return;
                }
                // Only the first-run chain goes on to Premium, with no transition; otherwise the
                // screen just closes back to its caller.
                if (fromSplash) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("from_splash", true);
                    Intent intent = new Intent(askPerm, ActivityPremium.class);
                    intent.putExtras(bundle);
                    askPerm.startActivity(intent);
                    askPerm.overridePendingTransition(0, 0);
                }
                askPerm.finish();
                return;
            case 1:
                ActivityLanguage activityLanguage = (ActivityLanguage) activity;
                int languageIndex = ActivityLanguage.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activityLanguage, "this$0");
                SharedPreferences sharedPreferences = Prefs.preferences;
                Intrinsics.checkNotNull(sharedPreferences);
                String string = sharedPreferences.getString("code", "en");
                LanguageModel languageModel = activityLanguage.languageModel;
                // languageModel holds the selected entry; if none was set, the
                // uninitialized-property error is thrown.
                if (languageModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("languageModel");
                    throw null;
                }
                // Saves and moves on when the choice differs from the saved code or this is the
                // first run; for example, with "en" saved (also the default) and "en" chosen from
                // settings, it skips straight to finish.
                if (!StringsKt.equals(string, languageModel.code, false) || fromSplash) {
                    LanguageModel languageModel2 = activityLanguage.languageModel;
                    if (languageModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("languageModel");
                        throw null;
                    }
                    String code = languageModel2.code;
                    SharedPreferences.Editor editor = Prefs.editor;
                    Intrinsics.checkNotNull(editor);
                    editor.putString("code", code);
                    SharedPreferences.Editor editor2 = Prefs.editor;
                    Intrinsics.checkNotNull(editor2);
                    // commit writes synchronously, so the screens started next read the new code.
                    editor2.commit();
                    if (!fromSplash) {
                        // From settings, finishAffinity clears this activity and those below it
                        // with the same affinity before Home starts, so Home becomes the only
                        // screen.
                        activityLanguage.finishAffinity();
                        activityLanguage.startActivity(new Intent(activityLanguage, ActivityHome.class));
                        return;
                    }
                    Intent intent2;
                    // Picks the next first-run screen: AskPerm when overlay permission is missing,
                    // otherwise Home if intro was already set or the user is pro, else Premium.
                    // For example, a first run with permission granted, intro false and not pro
                    // goes to Premium.
                    if (Settings.canDrawOverlays(activityLanguage)) {
                        SharedPreferences sharedPreferences2 = Prefs.preferences;
                        Intrinsics.checkNotNull(sharedPreferences2);
                        intent2 = (sharedPreferences2.getBoolean("intro", false) || MyConfig.isPro) ? new Intent(activityLanguage, ActivityHome.class) : new Intent(activityLanguage, ActivityPremium.class);
                    } else {
                        intent2 = new Intent(activityLanguage, ActivityAskPerm.class);
                    }
                    intent2.putExtra("from_splash", true);
                    SharedPreferences.Editor editor3 = Prefs.editor;
                    Intrinsics.checkNotNull(editor3);
                    // intro is set after the target is chosen, so it only affects the next
                    // first-run pass, which then skips Premium.
                    editor3.putBoolean("intro", true);
                    SharedPreferences.Editor editor4 = Prefs.editor;
                    Intrinsics.checkNotNull(editor4);
                    editor4.apply();
                    activityLanguage.startActivity(intent2);
                }
                // Reached by every branch except the settings restart above.
                activityLanguage.finish();
                return;
            case 2:
                ActivityPremium premium = (ActivityPremium) activity;
                int premiumFlag = ActivityPremium.DEFAULT_FLAG;
                // Only the first-run chain continues to Home; otherwise the premium screen just
                // closes.
                if (fromSplash) {
                    premium.startActivity(new Intent(premium, ActivityHome.class));
                }
                premium.finish();
                return;
            default:
                ActivityPreviewNew activityPreviewNew = (ActivityPreviewNew) activity;
                int previewValue = ActivityPreviewNew.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activityPreviewNew, "this$0");
                // Apply needs overlay permission; without it AskPerm opens over the preview, which
                // stays open, and nothing is saved.
                if (!Settings.canDrawOverlays(activityPreviewNew)) {
                    activityPreviewNew.startActivity(new Intent(activityPreviewNew, ActivityAskPerm.class));
                    activityPreviewNew.overridePendingTransition(0, 0);
                    return;
                }
                // The preview is muted, then each text setting goes into the "db" file, each with
                // its own synchronous commit before the next step.
                activityPreviewNew.setVolume(0.0f);
                int style = activityPreviewNew.fontId;
                activityPreviewNew.getSharedPreferences("db", Context.MODE_MULTI_PROCESS).edit().putInt("style", style).commit();
                int size = activityPreviewNew.textSize;
                activityPreviewNew.getSharedPreferences("db", Context.MODE_MULTI_PROCESS).edit().putInt("size", size).commit();
                int color = activityPreviewNew.textColor;
                activityPreviewNew.getSharedPreferences("db", Context.MODE_MULTI_PROCESS).edit().putInt("color", color).commit();
                float x = activityPreviewNew.textX;
                activityPreviewNew.getSharedPreferences("db", Context.MODE_MULTI_PROCESS).edit().putFloat("x", x).commit();
                float y = activityPreviewNew.textY;
                activityPreviewNew.getSharedPreferences("db", Context.MODE_MULTI_PROCESS).edit().putFloat("y", y).commit();
                // Every path below either calls resultListener.onDismiss at once or hands it on to
                // the interstitial or unlock-dialog flow.
                RewardResultListener resultListener = new RewardResultListener(activityPreviewNew, fromSplash);
                // The apply button is hidden and disabled so it cannot be tapped again while ads
                // or dialogs are pending.
                activityPreviewNew.getBinding().preview.setVisibility(View.INVISIBLE);
                activityPreviewNew.getBinding().preview.setEnabled(false);
                boolean isPro = MyConfig.isPro;
                // Pro users skip ads and the unlock dialog and apply at once.
                if (isPro) {
                    resultListener.onDismiss();
                    return;
                }
                VideoModel videoModel = activityPreviewNew.videoModel;
                // A pro video for a non-pro user needs the unlock dialog; a null videoModel is
                // treated as not pro.
                if (videoModel != null && videoModel.pro) {
                    LoadDialogRunnable loadDialogRunnable = new LoadDialogRunnable(activityPreviewNew, resultListener);
                    Dialog dialog = new Dialog(activityPreviewNew, R.style.dialoghome);
                    Window window = dialog.getWindow();
                    Intrinsics.checkNotNull(window);
                    window.setBackgroundDrawableResource(R.color.transparent);
                    dialog.setContentView(R.layout.dialog_pro_video);
                    // Close only dismisses the dialog; Unlock hands the LoadDialogRunnable, which
                    // carries resultListener, to DialogActionListener2.
                    dialog.findViewById(R.id.btnClose).setOnClickListener(new DialogDismissListener(dialog, 2));
                    dialog.findViewById(R.id.btnUnlock).setOnClickListener(new DialogActionListener2(dialog, loadDialogRunnable, 0));
                    // However the dialog closes, nothing is pending any more, so Apply comes back.
                    dialog.setOnDismissListener(d -> activityPreviewNew.restoreApply());
                    dialog.show();
                    return;
                }
                // Free videos show an interstitial only when INTER_APPLY equals "admob", ignoring
                // case; otherwise they apply at once.
                if (StringsKt.equals(MyConfig.config.INTER_APPLY, "admob", true)) {
                    AdManager adManager = activityPreviewNew.myApp;
                    // myApp must be initialized by now; if it is null, the uninitialized-property
                    // error is thrown instead of applying.
                    if (adManager != null) {
                        adManager.showInterstitial(new DismissRunnable(resultListener, 0), true);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("myApp");
                        throw null;
                    }
                }
                resultListener.onDismiss();
                return;
        }
    }
}
