package bindings;

import android.view.LayoutInflater;
import android.view.View;

import com.telretec.charginganimations.R;

/** Binding of dialog_update, the "new version" dialog of the home screen: its root and OK button. */
public final class BatteryInfoBinding {
    public final View root;
    public final View okButton;

    public BatteryInfoBinding(View root) {
        this.root = root;
        this.okButton = root.findViewById(R.id.okButton);
    }

    public static BatteryInfoBinding inflate(LayoutInflater inflater) {
        return new BatteryInfoBinding(inflater.inflate(R.layout.dialog_update, null, false));
    }
}
