/*
 * Holds the downloading screen's views: the constructor passes the button, both progress bars and
 * the text up to ActivityDownloadingBinding and keeps the root, frame, image, linear layout,
 * button and text in its own fields.
 */
package bindings;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import downloading.ActivityDownloadingBinding;

/**
 * Binding of activity_downloading. button and textView are the same views as actionButton and
 * percentText of the base class.
 */
public final class DownloadingBinding extends ActivityDownloadingBinding {
    public final ConstraintLayout root;
    public final Button button;
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    public final TextView textView;

    public DownloadingBinding(ConstraintLayout root, Button button, FrameLayout frameLayout, ImageView imageView,
                              LinearLayout linearLayout, ProgressBar loadingBar, ProgressBar progressBar,
                              TextView textView) {
        // super must run first, so the base class has its views before this class's fields are
        // set; the two progress bars are kept only by the base.
        super(button, loadingBar, progressBar, textView);
        this.root = root;
        this.button = button;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.textView = textView;
    }
}
