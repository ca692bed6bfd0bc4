package decor;

import android.view.View;
import android.view.Window;

/** Before API 30: the same through the system-UI layout flags. */
public final class DecorFitsLegacy {
    public static void setDecorFits(Window window, boolean decorFitsSystemWindows) {
        View decorView = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int visibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(decorFitsSystemWindows ? visibility & ~flags : visibility | flags);
    }
}
