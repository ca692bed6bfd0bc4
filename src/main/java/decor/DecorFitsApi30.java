package decor;

import android.view.Window;

/** API 30+: whether the window content fits inside the system bars. */
public final class DecorFitsApi30 {
    public static void setDecorFits(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
