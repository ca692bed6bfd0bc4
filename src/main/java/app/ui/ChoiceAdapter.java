package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import items.MenuItem;

import java.util.List;

/**
 * items, listener and inflater must be assigned before use; none is set by this class.
 */
public final class ChoiceAdapter extends RecyclerView.Adapter {
    public List<MenuItem> items;
    public ItemClickListener listener;
    public LayoutInflater inflater;

    public final class ChoiceHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView = this.itemView.findViewById(2131296480);
        public final TextView titleView = this.itemView.findViewById(2131296633);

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
        // Mode 2 falls to the default branch, which casts back to ChoiceAdapter and reports
        // position and MenuItem.
        holder.itemView.setOnClickListener(new DelegatingClickListener(this, position, item, 2));
    }

    @Override
    public final RecyclerView.ViewHolder g(RecyclerView parent) {
        return new ChoiceHolder(this.inflater.inflate(2131492929, parent, false));
    }
}
