package layouts;

import android.view.View;

/**
 * One binding class for two layouts, told apart by kind: 4 = activity_ask_perm (root, button,
 * frameLayout, toggle), 5 = fragment_battery_info (rootView, progressView, listView, labelView).
 * The fields of the other kind stay null.
 */
public final class BatteryInfoBinding {
    public final int kind;
    public final View root;
    public final View button;
    public final View frameLayout;
    public final View toggle;
    public final View rootView;
    public final View progressView;
    public final View listView;
    public final View labelView;

    public BatteryInfoBinding(View root, View first, View second, View third, int kind) {
        this.kind = kind;
        this.root = root;
        this.rootView = root;
        boolean askPerm = kind == 4;
        this.button = askPerm ? first : null;
        this.frameLayout = askPerm ? second : null;
        this.toggle = askPerm ? third : null;
        this.progressView = askPerm ? null : first;
        this.listView = askPerm ? null : second;
        this.labelView = askPerm ? null : third;
    }
}
