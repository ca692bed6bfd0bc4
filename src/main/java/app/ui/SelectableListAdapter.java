/*
 * RecyclerView adapter for a single-choice language list. Each row shows the item's name and icon,
 * with a background chosen by its selected flag. A click goes to DelegatingClickListener in
 * selectable mode, which clears every flag, selects the clicked item, tells the listener and
 * refreshes the whole list so the backgrounds are redrawn from the flags.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretec.charginganimations.R;
import com.telretec.charginganimations.models.LanguageModel;

import java.util.List;

public final class SelectableListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<LanguageModel> items;
    public ItemClickListener listener;

    public SelectableListAdapter(Context context, List<LanguageModel> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public static final class SelectableHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnailView;
        public final TextView titleView;

        public SelectableHolder(View view) {
            // Find views in the layout and assign them to the class members
            super(view);
            titleView = view.findViewById(R.id.title);
            thumbnailView = view.findViewById(R.id.image);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // Create a new view for each item
        Context context_ = this.context;
        // The row layout is inflated with the context from the constructor rather than the
        // parent's.
        View view = LayoutInflater.from(context_).inflate(
                R.layout.item_language, recyclerView, false);

        return new SelectableHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder selectableHolder, int position) {
        SelectableHolder holder = (SelectableHolder) selectableHolder;
        // Get the data from the items at this position
        List<LanguageModel> model = this.items;
        LanguageModel item = model.get(position);
        holder.titleView.setText(item.name);
        holder.thumbnailView.setImageResource(item.icon);

        // Change the background based on whether the item is selected
        holder.itemView.setBackgroundResource(item.selected ? R.drawable.bg_language_selected : R.drawable.bg_language_unselected);

        // The background just set covers both flag values, so a recycled row never keeps the
        // previous item's look; a new listener per bind captures this item and position, replacing
        // the row's old one.
        holder.itemView.setOnClickListener(new DelegatingClickListener(this, item, position));
    }

    @Override
    public final int getItemCount() {
        List<LanguageModel> model = this.items;
        return model.size();
    }
}
