/*
 * RecyclerView adapter that renders each font entry's label in its own typeface and forwards
 * clicks with the font resource and the loaded typeface. There is no constructor, so context,
 * inflater, items and listener must be assigned before the RecyclerView asks for rows.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.telretec.charginganimations.R;

import items.FontItem;

import resources.FontCompat;

import java.util.List;

public final class FontAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    public List<FontItem> items;
    public ItemClickListener listener;

    public final class FontHolder extends RecyclerView.ViewHolder {
        public final TextView label = this.itemView.findViewById(R.id.text);

        public FontHolder(View view) {
            super(view);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        FontHolder holder = (FontHolder) holder_;
        int fontId = this.items.get(position).fontRes;
        // The typeface is resolved on every bind and reused as the click payload, so the listener
        // gets the same object the label displays.
        Typeface tProxy = FontCompat.getFont(this.context, fontId);
        TextView textView = holder.label;
        textView.setTypeface(tProxy);
        textView.setText(this.items.get(position).label);
        // Mode 0 routes the click to the font branch of DelegatingClickListener.
        textView.setOnClickListener(new DelegatingClickListener(this, position, tProxy, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontHolder(this.inflater.inflate(R.layout.item_font, parent, false));
    }
}
