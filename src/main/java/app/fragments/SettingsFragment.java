/*
 * Builds the settings screen. onCreateView checks that each required view exists, wraps them in a
 * binding and wires the controls. Three switches read and write boolean keys in the "db" shared
 * preferences, and two buttons get click listeners. A manufacturer-specific panel is made visible
 * only on matching devices above Android 9. A missing view ends the checks early and raises an
 * exception that names it.
 */
package app.fragments;

import bindings.SettingsBinding;

import prefs.AnimationPrefs;

import utils.ViewUtils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import com.telretec.charginganimations.R;

public class SettingsFragment extends Fragment {
    public Context context;
    /**
     * This is always 0, assigned once in the static initializer.
     */
    public static final int defaultMode;

    public SettingsBinding binding;

    static {
        defaultMode = 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_settings, null, false);
        int id;

        // every required child view must be present, otherwise the missing id is reported below
        lookup: {
            // Each id is assigned before its lookup, so after a break the throw below names the
            // view that failed; if only settingsRow3 is absent, that is the name reported.
            id = R.id.animationText;
            // The text views are only checked for presence; the binding does not receive them.
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break lookup;
            id = R.id.animationSwitch;
            Switch animationSwitch = (Switch) ViewUtils.findChildViewById(view, id);
            if (animationSwitch == null) break lookup;
            id = R.id.settingsRow1;
            View childView1 = ViewUtils.findChildViewById(view, id);
            if (childView1 == null) break lookup;
            id = R.id.settingsRow2;
            View childView2 = ViewUtils.findChildViewById(view, id);
            if (childView2 == null) break lookup;
            id = R.id.settingsRow3;
            View childView3 = ViewUtils.findChildViewById(view, id);
            if (childView3 == null) break lookup;
            id = R.id.settingsLabel1;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break lookup;
            id = R.id.settingsLabel2;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break lookup;
            id = R.id.settingsLabel3;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break lookup;
            id = R.id.settingsLabel4;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break lookup;
            id = R.id.settingsLabel5;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break lookup;
            id = R.id.settingsRow4;
            View childView4 = ViewUtils.findChildViewById(view, id);
            if (childView4 == null) break lookup;
            id = R.id.settingsRow5;
            View childView5 = ViewUtils.findChildViewById(view, id);
            if (childView5 == null) break lookup;
            id = R.id.pictureSwitch;
            Switch pictureSwitch = (Switch) ViewUtils.findChildViewById(view, id);
            if (pictureSwitch == null) break lookup;
            id = R.id.pictureText;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break lookup;
            id = R.id.optionText;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break lookup;
            id = R.id.optionButton;
            Button optionButton = (Button) ViewUtils.findChildViewById(view, id);
            if (optionButton == null) break lookup;
            id = R.id.settingsRow6;
            View childView6 = ViewUtils.findChildViewById(view, id);
            if (childView6 == null) break lookup;
            id = R.id.soundSwitch;
            Switch soundSwitch = (Switch) ViewUtils.findChildViewById(view, id);
            if (soundSwitch == null) break lookup;
            id = R.id.soundText;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break lookup;
            id = R.id.settingsRow7;
            View childView7 = ViewUtils.findChildViewById(view, id);
            if (childView7 == null) break lookup;
            id = R.id.settingsLabel6;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break lookup;
            id = R.id.xiaomiButton;
            Button xiaomiButton = (Button) ViewUtils.findChildViewById(view, id);
            if (xiaomiButton == null) break lookup;
            id = R.id.xiaomiLayout;
            ConstraintLayout xiaomiLayout = (ConstraintLayout) ViewUtils.findChildViewById(view, id);
            if (xiaomiLayout == null) break lookup;

            binding = new SettingsBinding((ConstraintLayout) view, animationSwitch, childView1, childView2, childView3,
                    childView4, childView5, pictureSwitch, optionButton, childView6, soundSwitch, childView7,
                    xiaomiButton, xiaomiLayout);

            // The context is taken only after every view is found, and the switch listeners read
            // it each time they are toggled.
            context = requireContext();

            // The two buttons get SettingsClickListener instances built with 0 here and 1 below;
            // what each one does is set inside that class.
            binding.optionButton.setOnClickListener(new SettingsClickListener(this, 0));

            // The panel is shown only when the manufacturer string matches, ignoring case, and the
            // SDK level is above 28; otherwise it keeps the visibility set in the layout.
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") && Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                binding.xiaomiLayout.setVisibility(View.VISIBLE);

            binding.xiaomiButton.setOnClickListener(new SettingsClickListener(this, 1));

            // animation switch
            binding.animationSwitch.setChecked(AnimationPrefs.isAnimationEnabled(context));
            binding.animationSwitch.setOnCheckedChangeListener((compoundButton, b) -> context.getSharedPreferences("db", Context.MODE_MULTI_PROCESS).edit().putBoolean("animation", b).commit());

            // sound switch
            binding.soundSwitch.setChecked(context.getSharedPreferences("db", Context.MODE_MULTI_PROCESS).getBoolean("sound", true));
            binding.soundSwitch.setOnCheckedChangeListener((compoundButton, b) -> context.getSharedPreferences("db", Context.MODE_MULTI_PROCESS).edit().putBoolean("sound", b).apply());

            // picture switch
            binding.pictureSwitch.setChecked(context.getSharedPreferences("db", Context.MODE_MULTI_PROCESS).getBoolean("picture", true));
            binding.pictureSwitch.setOnCheckedChangeListener((compoundButton, b) -> context.getSharedPreferences("db", Context.MODE_MULTI_PROCESS).edit().putBoolean("picture", b).apply());

            // Returning here skips the throw, so only a break from the block reaches it.
            return binding.root;
        }

        // This is reached only after a break; getResourceName turns the failing id into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
