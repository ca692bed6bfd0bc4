/*
 * Inflates activity_preview_new with a FrameLayout root and resolves the media, percent text and
 * button views through their pv ids. It then wraps the pvContent subtree in a PreviewBinding, so
 * the style panel's views are looked up only inside that subtree.
 */
package databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.telretec.charginganimations.R;

/**
 * Binding of activity_preview_new: the video (or web content), the picture, the styled percent
 * text, the edit, picture and Apply buttons, and the style panel as content.
 */
public final class ActivityPreviewNewBinding {
    public final FrameLayout root;
    /**
     * video and web are separate views, which leaves the caller to choose which one plays the
     * content.
     */
    public final VideoView video;
    public final WebView web;
    public final ImageView picture;
    public final TextView tvPercent;
    public final Button editButton;
    public final Button pictureButton;
    public final Button preview;
    public final PreviewBinding content;

    public ActivityPreviewNewBinding(FrameLayout root) {
        this.root = root;
        this.video = root.findViewById(R.id.pvVideo);
        this.web = root.findViewById(R.id.pvWeb);
        this.picture = root.findViewById(R.id.pvPicture);
        this.tvPercent = root.findViewById(R.id.pvPercent);
        this.editButton = root.findViewById(R.id.pvEdit);
        this.pictureButton = root.findViewById(R.id.pvPick);
        // The field named preview is the Apply button pvApply.
        this.preview = root.findViewById(R.id.pvApply);
        // PreviewBinding calls findViewById on its argument, so a layout without pvContent makes
        // this constructor throw NullPointerException.
        this.content = new PreviewBinding(root.findViewById(R.id.pvContent));
    }

    public static ActivityPreviewNewBinding inflate(LayoutInflater inflater) {
        return new ActivityPreviewNewBinding((FrameLayout) inflater.inflate(R.layout.activity_preview_new, null, false));
    }
}
