package crop;

import android.view.View;

/** The crop screen's progress bar and image container, read by its click handler. */
public class ActivityCropBinding {
    public final View progress;
    public final View container;

    public ActivityCropBinding(View progress, View container) {
        this.progress = progress;
        this.container = container;
    }
}
