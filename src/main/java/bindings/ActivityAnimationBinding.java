/*
 * Holds the views of one animation group's list screen, all filled by the constructor; the fields
 * are final, so a re-inflated layout needs a new instance.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Binding of activity_animations (one group's list): back image, ad frame, title and the list. */
public final class ActivityAnimationBinding {
    public final RelativeLayout root;
    public final ImageView actionImage;
    /**
     * The ad frame; AdManager's banner and native loaders clear and hide any frame passed to them.
     */
    public final FrameLayout frameLayout;
    public final TextView titleText;
    public final RecyclerView recyclerView;

    public ActivityAnimationBinding(RelativeLayout root, ImageView actionImage, FrameLayout frameLayout,
                                    TextView titleText, RecyclerView recyclerView) {
        this.root = root;
        this.actionImage = actionImage;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }
}
