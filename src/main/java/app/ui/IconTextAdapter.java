/*
 * RecyclerView adapter for battery information rows that show an icon, a title and a subtitle. The
 * items list has no setter or constructor here and must be assigned before the list is shown.
 * Holders get their views in onCreateViewHolder, and binding only fills them.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.telretec.charginganimations.R;

import items.BatteryInfoItem;

import java.util.List;

public final class IconTextAdapter extends RecyclerView.Adapter {
    public static final class IconTextHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView subtitleView;
        public TextView titleView;

        public IconTextHolder(View v) {
            super(v);
        }
    }

    public List<BatteryInfoItem> items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        IconTextHolder holder = (IconTextHolder) holder_;
        BatteryInfoItem item = items.get(position);
        holder.titleView.setText(item.title);
        // item.icon is used as a drawable resource id.
        holder.thumbnail.setImageResource(item.icon);
        holder.subtitleView.setText(item.subtitle);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating from the parent's context each time needs no stored context, unlike the other
        // adapters.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_battery_info, parent, false);
        // The holder's views are looked up here rather than in its constructor, so they are set
        // only on holders made by onCreateViewHolder.
        IconTextHolder ath = new IconTextHolder(itemView);
        ath.thumbnail = itemView.findViewById(R.id.icon);
        ath.titleView = itemView.findViewById(R.id.tvTitle);
        ath.subtitleView = itemView.findViewById(R.id.tvValue);
        return ath;
    }
}
