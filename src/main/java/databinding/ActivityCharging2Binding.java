/*
 * Inflates activity_charging2 without a parent and resolves its four child views through the ch2
 * ids; the field names differ from those ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.telretec.charginganimations.R;

/**
 * Binding of activity_charging2: the web view with the animation, the charging icon, the card and
 * the percent text inside it.
 */
public final class ActivityCharging2Binding {
    public final View root;
    /**
     * Named video, yet it is the WebView with id ch2Web, not a VideoView.
     */
    public final WebView video;
    public final ImageView chargingIcon;
    public final CardView card;
    public final TextView percentText;

    public ActivityCharging2Binding(View root) {
        this.root = root;
        this.video = root.findViewById(R.id.ch2Web);
        this.chargingIcon = root.findViewById(R.id.ch2Icon);
        this.card = root.findViewById(R.id.ch2Card);
        this.percentText = root.findViewById(R.id.ch2Percent);
    }

    /**
     * The tree is not attached; the caller passes root to setContentView.
     */
    public static ActivityCharging2Binding inflate(LayoutInflater inflater) {
        return new ActivityCharging2Binding(inflater.inflate(R.layout.activity_charging2, null, false));
    }
}
