/*
 * RecyclerView adapter for title and value rows whose copy button puts both texts on the
 * clipboard. The items list has no constructor here and must be assigned before the list is shown,
 * since every method reads it. The context and inflater are taken from the first parent the
 * RecyclerView creates a row for, and each holder's click handler reads them through the outer
 * instance.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import com.telretec.charginganimations.R;

import items.DeviceInfoItem;

import java.util.List;

public final class ClipboardAdapter extends RecyclerView.Adapter {
    public List<DeviceInfoItem> items;
    public LayoutInflater inflater;
    public Context context;

    public final class ClipboardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView subtitleView;
        public final TextView titleView;

        public ClipboardHolder(View v) {
            super(v);
            TextView copyTextView = v.findViewById(R.id.copy);
            this.titleView = v.findViewById(R.id.tvTitle);
            this.subtitleView = v.findViewById(R.id.tvValue);
            copyTextView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The position is read at click time, so the copied item matches what the row shows
            // now. The clip is plain text with an empty label: the title, one space, then the
            // value.
            DeviceInfoItem item = items.get(getAdapterPosition());
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(new ClipData(new ClipDescription("", new String[]{"text/plain"}), new ClipData.Item(item.title + " " + item.value)));
            Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        ClipboardHolder holder = (ClipboardHolder) holder_;
        DeviceInfoItem item = items.get(position);
        holder.titleView.setText(item.title);
        holder.subtitleView.setText(item.value);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first call fills context and inflater; later rows reuse them.
        if (this.context == null) {
            this.context = parent.getContext();
            this.inflater = LayoutInflater.from(this.context);
        }
        return new ClipboardHolder(this.inflater.inflate(R.layout.item_device_info, parent, false));
    }
}
