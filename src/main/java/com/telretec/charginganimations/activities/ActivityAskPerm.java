/*
 * Screen built around an overlay-permission switch and a continue button, with an optional native
 * ad. onCreate builds a binding from the button, ad frame and switch, and wires the switch and the
 * button to click listeners. It shows the current overlay grant through the switch's state. The
 * "from_splash" extra goes to the continue listener, and the ad loads under the same config and
 * pro rule as the other screens.
 */
package com.telretec.charginganimations.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.telretec.charginganimations.R;
import com.telretec.charginganimations.ads.MyConfig;

import app.charging.callbacks.ActionClickListener;
import app.charging.callbacks.BaseActivity;
import app.charging.callbacks.NavigationClickListener;

import handlers.ResultCallback;

import layouts.BatteryInfoBinding;

import ads.AdManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.text.StringsKt;

import utils.ViewUtils;

public final class ActivityAskPerm extends BaseActivity {
    public static final int DEFAULT_ASK_PERM_CODE = 0;
    public BatteryInfoBinding binding;
    /**
     * Registered as a field initializer so the launcher exists before the activity reaches
     * STARTED, which AndroidX requires; the callback is given this activity and the code 16.
     */
    public final ActivityResultLauncher<Intent> permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 16));

    /**
     * Returns null until onCreate has created the binding.
     */
    public final BatteryInfoBinding getBinding() {
        return this.binding;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_ask_perm, null, false);
        int id = R.id.btnContinue;
        Button button = (Button) ViewUtils.findChildView(view, R.id.btnContinue);
        if (button != null) {
            id = R.id.frameLayout;
            FrameLayout frameLayout = (FrameLayout) ViewUtils.findChildView(view, R.id.frameLayout);
            if (frameLayout != null) {
                id = R.id.toggle;
                Switch toggle = (Switch) ViewUtils.findChildView(view, R.id.toggle);
                if (toggle != null) {
                    // The final argument 4 becomes the binding's kind, which the switch below
                    // reads.
                    this.binding = new BatteryInfoBinding((LinearLayout) view, button, frameLayout, toggle, 4);
                    BatteryInfoBinding batteryInfoBinding = getBinding();
                    LinearLayout root;
                    // Both branches take the same root view as a LinearLayout.
                    switch (batteryInfoBinding.kind) {
                        case 4:
                            root = (LinearLayout) batteryInfoBinding.root;
                            break;
                        default:
                            root = (LinearLayout) batteryInfoBinding.root;
                            break;
                    }
                    setContentView(root);
                    ((Switch) getBinding().toggle).setOnClickListener(new ActionClickListener(this, 1));
                    // When overlay permission is already granted, the switch is forced on and
                    // disabled so it cannot be toggled from here; otherwise it keeps its layout
                    // state and stays clickable.
                    if (Settings.canDrawOverlays(this)) {
                        ((Switch) getBinding().toggle).setEnabled(false);
                        ((Switch) getBinding().toggle).setChecked(true);
                    }
                    // Defaults to false when the screen is opened without this extra.
                    boolean booleanExtra = getIntent().getBooleanExtra("from_splash", false);
                    ((Button) getBinding().button).setOnClickListener(new NavigationClickListener(this, booleanExtra, 0));
                    // The ad loads only for a case-insensitive "Admob" setting on a non-pro user;
                    // a null setting fails the match and hides the frame.
                    if (!StringsKt.equals(MyConfig.config.NATIVE_PERMISSION, "Admob", true) || MyConfig.isPro) {
                        getBinding().frameLayout.setVisibility(View.GONE);
                        return;
                    }
                    Application application = getApplication();
                    MyApp myApp = (MyApp) application;
                    FrameLayout adFrame = (FrameLayout) getBinding().frameLayout;
                    AdManager.loadNativeAd(myApp, this, adFrame, true);
                    return;
                }
            }
        }
        // id names the first required view whose lookup failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
