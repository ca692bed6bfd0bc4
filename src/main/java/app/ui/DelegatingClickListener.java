/*
 * Click listener shared by three adapters that picks its behavior from a mode and keeps the
 * adapter, row position and item from the moment of binding. On click it casts the stored adapter
 * to the type its mode implies and calls that adapter's ItemClickListener.
 */
package app.ui;

import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telretec.charginganimations.models.LanguageModel;
import com.telretec.charginganimations.models.MenuItem;

import java.util.Iterator;
import java.util.List;

public final class DelegatingClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter target;
    public final int index;
    public final Object payload;
    public final int mode;

    // mode 0: font item, 1: selectable item, anything else: choice item
    public DelegatingClickListener(RecyclerView.Adapter adapter, int position, Object item, int mode) {
        this.mode = mode;
        this.target = adapter;
        this.index = position;
        this.payload = item;
    }

    /**
     * Always selectable mode; used by SelectableListAdapter.
     */
    public DelegatingClickListener(SelectableListAdapter adapter, LanguageModel item, int position) {
        this.mode = 1;
        this.target = adapter;
        this.payload = item;
        this.index = position;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            // The font resource is looked up by the saved index in the adapter's current list,
            // while the typeface comes from the payload.
            case 0:
                ((FontAdapter) this.target).listener.onItemClick(((FontAdapter) this.target).items.get(this.index).fontRes, (Typeface) this.payload);
                break;
            case 1:
                SelectableListAdapter adapter = (SelectableListAdapter) this.target;
                LanguageModel item = (LanguageModel) this.payload;
                List<LanguageModel> listItems = adapter.items;
                Iterator<LanguageModel> it = listItems.iterator();


                // Clearing every item first makes the selection single. If the payload is in the
                // list, it is false by now, so the toggle always leaves it selected.
                while (it.hasNext()) {
                    LanguageModel next = it.next();
                    next.selected = false;
                }
                item.selected = !item.selected;
                ItemClickListener itemClickListener = adapter.listener;
                itemClickListener.onItemClick(this.index, item);
                // The full refresh rebinds every row so backgrounds follow the new flags.
                adapter.notifyDataSetChanged();
                break;
            default:
                ((ChoiceAdapter) this.target).listener.onItemClick(this.index, (MenuItem) this.payload);
                break;
        }
    }
}
