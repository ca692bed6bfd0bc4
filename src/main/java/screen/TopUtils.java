package screen;

import android.app.Activity;
import android.view.WindowManager;

/** Lets the full-screen charging screen draw into the top cutout area. */
public final class TopUtils {
    public static void hideTop(Activity activity) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(attributes);
    }
}
