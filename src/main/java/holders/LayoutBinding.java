package holders;

import android.view.View;
import android.view.ViewGroup;

import crop.ActivityCropBinding;

/**
 * A binding of four views under a root, used by activity_charging (card, picture, percent text,
 * video) and activity_crop (crop button, crop view, progress, container). progress / percentText
 * are the third view and container the fourth.
 */
public final class LayoutBinding extends ActivityCropBinding {
    public final ViewGroup root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View percentText;

    public LayoutBinding(ViewGroup root, View firstView, View secondView, View thirdView, View fourthView) {
        super(thirdView, fourthView);
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.percentText = thirdView;
    }
}
