package bindings;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/** Binding of fragment_charging_animations: the root and the list of animation groups. */
public final class ChargingAnimationsBinding {
    public final int kind;
    public final RelativeLayout root;
    public final RecyclerView recyclerView;

    public ChargingAnimationsBinding(RelativeLayout root, RecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
