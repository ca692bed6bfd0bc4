/*
 * Click handler that closes a dialog and then runs a follow-up task. The action code is stored,
 * but both switch branches do the same dismiss-then-run sequence.
 */
package app.charging.callbacks;

import android.app.Dialog;
import android.view.View;

public final class DialogActionListener2 implements View.OnClickListener {

    public final int action;

    public final Dialog dialog;

    public final Runnable onConfirm;

    public DialogActionListener2(Dialog dialog, Runnable onConfirm, int action) {
        this.action = action;
        this.dialog = dialog;
        this.onConfirm = onConfirm;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Runnable onConfirm = this.onConfirm;
        Dialog dialog1 = this.dialog;
        switch (action) {
            case 0:
                // The dialog is dismissed before onConfirm runs, so the task always sees the
                // dialog already closed.
                dialog1.dismiss();
                onConfirm.run();
                return;
            default:
                dialog1.dismiss();
                onConfirm.run();
        }
    }
}
