/*
 * RecyclerView adapter for a grid of video thumbnails that opens the download screen for the
 * tapped video. The list is fixed by the constructor. The context and inflater come from the first
 * parent passed to onCreateViewHolder, and both the Glide loads in binding and the holder's click
 * handler depend on that context.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.telretec.charginganimations.R;
import com.telretec.charginganimations.activities.ActivityDownloading;
import com.telretec.charginganimations.models.VideoModel;

import com.bumptech.glide.util.Preconditions;

import java.util.List;

public final class ThumbnailAdapter extends RecyclerView.Adapter {
    public final List<VideoModel> items;
    public Context context;
    public LayoutInflater inflater;

    public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Initialized after super(view) sets itemView; the constructor then registers the holder
         * itself as the thumbnail's click listener.
         */
        public final ImageView thumbnail = this.itemView.findViewById(R.id.thumbnail);

        public ThumbnailHolder(View view) {
            super(view);
            this.thumbnail.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            ThumbnailAdapter tha = ThumbnailAdapter.this;
            Intent intent = new Intent(tha.context, ActivityDownloading.class);
            // The current adapter position picks the VideoModel sent under the key video.
            intent.putExtra("video", tha.items.get(getAdapterPosition()));
            tha.context.startActivity(intent);
        }
    }

    public ThumbnailAdapter(List<VideoModel> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        ThumbnailHolder holder = (ThumbnailHolder) holder_;

        // context is set only in onCreateViewHolder, so binding assumes a holder was created first. A
        // ClassCastException during the load is printed and no load is started for this row.
        try {
            // A null context makes this throw a NullPointerException with the given message, which
            // the ClassCastException handler does not catch.
            Preconditions.checkNotNull(this.context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            RequestManager glide = Glide.with(
                    this.context);
            VideoModel str = this.items.get(position);
            // Glide ties the request to the context's lifecycle and, on a recycled holder,
            // replaces any earlier request on the same ImageView; centerCrop fills the view and
            // trims the overflow.
            glide.load(str.thumb).centerCrop().into(
                    holder.thumbnail);
        } catch (ClassCastException cce) {
            cce.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Set once, from the first parent; later calls keep the stored values.
        if (this.context == null) {
            this.context = parent.getContext();
            this.inflater = LayoutInflater.from(this.context);
        }
        return new ThumbnailHolder(this.inflater.inflate(R.layout.item_thumbnail, parent, false));
    }
}
