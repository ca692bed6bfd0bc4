/*
 * Closes a dialog when a view inside it is clicked. The int passed at construction picks a branch
 * in onClick: cases 0 to 3 each read a static field of a screen class first, and the default
 * covers any other value. Every branch ends the same way, by dismissing the dialog given to the
 * constructor.
 */
package app.charging.callbacks;

import android.app.Dialog;
import android.view.View;

import app.fragments.SettingsFragment;

import com.telretec.charginganimations.activities.ActivityHome;
import com.telretec.charginganimations.activities.ActivityPreviewNew;

public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Branch selector. HomeClickListener passes 0 for the OK button of the dialog it builds in its
     * case 7.
     */
    public final int index;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                int defaultIndex = ActivityHome.DEFAULT_INDEX;
                this.dialog.dismiss();
                return;
            }
            case 1: {
                int defaultIndex = ActivityHome.DEFAULT_INDEX;
                this.dialog.dismiss();
                return;
            }
            case 2: {
                int zeroValue = ActivityPreviewNew.ZERO_VALUE;
                this.dialog.dismiss();
                return;
            }
            case 3: {
                int defaultMode = SettingsFragment.defaultMode;
                this.dialog.dismiss();
                return;
            }
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
