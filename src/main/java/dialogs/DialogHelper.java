package dialogs;

/** Holder of the callback a dialog flow calls when it is done. */
public final class DialogHelper {
    private DialogHelper() {
    }

    public interface DismissListener {
        void onDismiss();
    }
}
