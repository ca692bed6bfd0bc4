/*
 * RecyclerView adapter for groups of videos, each row showing the group name and up to three
 * thumbnails. Tapping a thumbnail opens the download screen for that video. The view-all button
 * opens the animations screen with the whole group, first passing through an interstitial step in
 * MyApp when the config names admob. The activity, the group list and the inflater are all fixed
 * in the constructor, and holders read the activity and list from the outer instance.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.telretec.charginganimations.R;
import com.telretec.charginganimations.activities.ActivityAnimations;
import com.telretec.charginganimations.activities.ActivityDownloading;
import com.telretec.charginganimations.activities.MyApp;
import com.telretec.charginganimations.ads.MyConfig;
import com.telretec.charginganimations.models.ResponseM;
import com.telretec.charginganimations.models.VideoModel;

import compat.ActionRunnable;

import com.bumptech.glide.util.Preconditions;

import java.util.List;

public final class VideoListAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final List<ResponseM> videoGroups;
    public final LayoutInflater inflater;

    public final class VideoGroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView thumbnail1;
        public final ImageView thumbnail2;
        public final ImageView thumbnail3;
        public final TextView titleView;

        public VideoGroupHolder(View vi) {
            super(vi);
            this.titleView = vi.findViewById(R.id.titleText);
            this.thumbnail1 = vi.findViewById(R.id.image);
            this.thumbnail2 = vi.findViewById(R.id.image2);
            this.thumbnail3 = vi.findViewById(R.id.image3);
            Button viewAllButton = vi.findViewById(R.id.btnViewAll);
            // One holder serves as listener for all four targets and tells them apart by view id
            // in onClick.
            this.thumbnail1.setOnClickListener(this);
            this.thumbnail2.setOnClickListener(this);
            this.thumbnail3.setOnClickListener(this);
            viewAllButton.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            int index = 1;
            int index2 = 0;
            Intent intent;
            Intent finalIntent;
            // The group is looked up by the current adapter position, so the title and list sent
            // are those of the row as it stands.
            if (v.getId() == R.id.btnViewAll) {
                finalIntent = new Intent(activity, ActivityAnimations.class);
                finalIntent.putExtra("title", ((ResponseM) videoGroups.get(getAdapterPosition())).name);
                finalIntent.putExtra("list", ((ResponseM) videoGroups.get(getAdapterPosition())).list);

                // The intent is wrapped in a runnable so the same action can either go through
                // showInterstitial or run at once.
                ActionRunnable whatToDo = new ActionRunnable(27, this, finalIntent);

                // The config value is compared ignoring case, so any casing of admob goes through
                // showInterstitial; every other value runs the action straight away.
                if (MyConfig.config.VIEW_ALL_INTER.equalsIgnoreCase("admob")) {
                    ((MyApp) activity.getApplication()).showInterstitial(whatToDo, true);
                } else {
                    whatToDo.run();
                }
            } else {
                // index starts at 1 and ends as 0 for image, 1 for image2 and 2 for image3. image3
                // first drops to 0 in this step, then is raised to 2 below.
                if (v.getId() != R.id.image2) {
                    index = index2;
                }

                if (v.getId() == R.id.image3) {
                    index = 2;
                }
                intent = new Intent(activity, ActivityDownloading.class);
                // thumbnail3 is visible only when the group has more than two videos, and a GONE
                // view takes no clicks, so index 2 is reached only when that entry exists.
                intent.putExtra("video", ((ResponseM) videoGroups.get(getAdapterPosition())).list.get(index));
                activity.startActivity(intent);
            }
        }
    }

    public VideoListAdapter(Activity activity, List<ResponseM> list) {
        this.videoGroups = list;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getItemCount() {
        return this.videoGroups.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        final VideoGroupHolder holder = (VideoGroupHolder) holder_;
        holder.titleView.setText(((ResponseM) this.videoGroups.get(position)).name);

        final List videoList = ((ResponseM) this.videoGroups.get(position)).list;
        final Activity activity = this.activity;

        // Load the first video thumbnail
        Preconditions.checkNotNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // The first two thumbnails load without a size check, so each group's list needs at least
        // two entries; fewer makes get throw IndexOutOfBoundsException.
        RequestManager glide = Glide.with(
                activity);
        glide.load(((VideoModel) videoList.get(0)).thumb).centerCrop().into(
                holder.thumbnail1);


        // Load the second video thumbnail
        RequestManager glide2 = Glide.with(
                activity);
        glide2.load(((VideoModel) videoList.get(1)).thumb).centerCrop().into(
                holder.thumbnail2);

        // Check if there is a third video
        if (videoList.size() > 2) {
            // Visibility is set on both branches, so a recycled row never carries the third
            // thumbnail's state over from the previous group.
            holder.thumbnail3.setVisibility(View.VISIBLE);
            RequestManager glide3 = Glide.with(
                    activity);
            glide3.load(((VideoModel) videoList.get(2)).thumb).centerCrop().into(
                    holder.thumbnail3);

        } else {
            // GONE also removes the view from layout, so the row collapses rather than leaving a
            // blank slot.
            holder.thumbnail3.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoGroupHolder(this.inflater.inflate(R.layout.item_video_group, parent, false));
    }
}
