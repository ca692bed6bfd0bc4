/*
 * Holds the settings fragment's views: the switches, the two buttons and the container are named
 * fields, and the seven row views are gathered into one array.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Binding of fragment_settings: the three switches, the option and Xiaomi buttons and the setting rows. */
public final class SettingsBinding {
    public final ConstraintLayout root;
    public final Switch animationSwitch;
    public final Switch pictureSwitch;
    public final Switch soundSwitch;
    public final Button optionButton;
    public final Button xiaomiButton;
    public final ConstraintLayout xiaomiLayout;
    public final View[] rows;

    /**
     * The parameters follow the layout order rather than any grouping, so rows are interleaved
     * with switches and buttons.
     */
    public SettingsBinding(ConstraintLayout root, Switch animationSwitch, View row1, View row2, View row3, View row4,
                           View row5, Switch pictureSwitch, Button optionButton, View row6, Switch soundSwitch,
                           View row7, Button xiaomiButton, ConstraintLayout xiaomiLayout) {
        this.root = root;
        this.animationSwitch = animationSwitch;
        this.pictureSwitch = pictureSwitch;
        this.soundSwitch = soundSwitch;
        this.optionButton = optionButton;
        this.xiaomiButton = xiaomiButton;
        this.xiaomiLayout = xiaomiLayout;
        // The array runs from row1 to row7, so rows[5] is row6 even though row6 is passed after
        // optionButton; a loop over rows always visits seven entries.
        this.rows = new View[]{row1, row2, row3, row4, row5, row6, row7};
    }
}
