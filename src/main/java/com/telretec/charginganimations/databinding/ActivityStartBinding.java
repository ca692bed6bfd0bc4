/*
 * Looks up the start screen's five child views by id once, from an already inflated root, and
 * keeps them in final fields so callers never repeat findViewById. inflate builds the tree with no
 * parent and does not attach it, so the caller must pass root to setContentView or add it to a
 * container itself.
 */
package com.telretec.charginganimations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.telretec.charginganimations.R;

/** Binding of activity_start: the intro video, the message, the progress bar and the start / retry buttons. */
public final class ActivityStartBinding {
    public final View root;
    public final ProgressBar progressBar;
    public final Button retryButton;
    public final Button startButton;
    public final VideoView videoView;
    public final TextView tvMessage;

    public ActivityStartBinding(View root) {
        this.root = root;
        // findViewById returns null for an id missing from activity_start, so each field is only
        // as reliable as the layout that holds that id.
        this.progressBar = root.findViewById(R.id.progressBar);
        this.retryButton = root.findViewById(R.id.retryButton);
        this.startButton = root.findViewById(R.id.startButton);
        this.videoView = root.findViewById(R.id.videoView);
        this.tvMessage = root.findViewById(R.id.tvMessage);
    }

    public static ActivityStartBinding inflate(LayoutInflater inflater) {
        return new ActivityStartBinding(inflater.inflate(R.layout.activity_start, null, false));
    }
}
