/*
 * Starts the start screen's background video, set to loop, once the media player reports it is
 * prepared.
 */
package app.charging.callbacks;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.telretec.charginganimations.activities.ActivityStart;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ActivityStart activity;

    public VideoPreparedListener(ActivityStart activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        ActivityStart activity = this.activity;
        // Looping is set on the prepared player before start, so playback repeats with no further
        // callbacks.
        player.setLooping(true);
        ((VideoView) activity.getBinding().videoView).start();
    }
}
