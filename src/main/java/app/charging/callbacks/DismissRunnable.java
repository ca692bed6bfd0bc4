/*
 * Wraps a dialog helper's dismiss listener in a Runnable, so the callback can be posted or
 * scheduled like any other task.
 */
package app.charging.callbacks;

import dialogs.DialogHelper;

/**
 * Every action value leads to the same single onDismiss call.
 */
public final class DismissRunnable implements Runnable {

    public final int action;

    /**
     * Must be non-null, because run() calls it without a check.
     */
    public final DialogHelper.DismissListener listener;

    public DismissRunnable(DialogHelper.DismissListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void run() {
        int action = this.action;
        DialogHelper.DismissListener listener = this.listener;
        switch (action) {
            case 0:
                listener.onDismiss();
                return;
            default:
                listener.onDismiss();
        }
    }
}
