/*
 * Click handler shared by the settings screen's buttons: the action code fixed at construction
 * chooses between starting the permission-request activity and building a dialog that can't be
 * cancelled, whose two buttons get their own listeners.
 */
package app.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.telretec.charginganimations.R;
import com.telretec.charginganimations.activities.ActivityAskPerm;

import app.charging.callbacks.DialogActionListener;
import app.charging.callbacks.DialogDismissListener;

/** Settings buttons: 0 opens the overlay-permission screen, 1 shows the Xiaomi permission dialog. */
public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched; every other code, such as 1, takes the dialog branch.
        switch (this.action) {
            case 0:
                fragment.startActivity(new Intent(fragment.context, ActivityAskPerm.class));
                return;
            default:
                Dialog dialog = new Dialog(fragment.context, R.style.dialoghome);
                // Back presses and outside taps can't close the dialog, so one of its two buttons
                // has to handle it.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialogshow);
                dialog.findViewById(R.id.btnAllow).setOnClickListener(new DialogDismissListener(dialog, 3));
                // Unlike the allow button's listener, this one is given the fragment along with
                // the dialog.
                dialog.findViewById(R.id.btnCancel).setOnClickListener(new DialogActionListener(fragment, dialog, 3));
                dialog.show();
        }
    }
}
