/*
 * RecyclerView adapter that shows menu items, each row with an icon and a title, and reports row
 * clicks to the listener it was built with. Binding attaches a DelegatingClickListener in its
 * choice mode, which calls back with the row position and the MenuItem.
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
import com.telretec.charginganimations.models.MenuItem;

import java.util.List;

/**
 * items, listener and inflater are set by the constructor.
 */
public final class ChoiceAdapter extends RecyclerView.Adapter {
    public List<MenuItem> items;
    public ItemClickListener listener;
    public LayoutInflater inflater;

    public ChoiceAdapter(Context context, List<MenuItem> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    public final class ChoiceHolder extends RecyclerView.ViewHolder {
        /**
         * These initializers run after super(view) has set itemView, so the lookups see the
         * inflated row.
         */
        public final ImageView iconView = this.itemView.findViewById(R.id.image);
        public final TextView titleView = this.itemView.findViewById(R.id.title);

        public ChoiceHolder(View view) {
            super(view);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        ChoiceHolder holder = (ChoiceHolder) holder_;
        MenuItem item = this.items.get(position);
        holder.iconView.setImageResource(item.icon);
        holder.titleView.setText(item.title);
        // Mode 2 falls into the default branch of DelegatingClickListener, which casts the target
        // back to ChoiceAdapter.
        holder.itemView.setOnClickListener(new DelegatingClickListener(this, position, item, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView.
        return new ChoiceHolder(this.inflater.inflate(R.layout.item_menu, parent, false));
    }
}
