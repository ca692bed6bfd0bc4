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

public class SettingsFragment extends Fragment {
    public Context context;
    public static final int defaultMode;

    public SettingsBinding binding;

    static {
        defaultMode = 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(2131492905, null, false);
        // Set before each lookup so the exception at the end names the view that was missing.
        int id;

        // every required child view must be present, otherwise the missing id is reported below
        lookup: {
            id = 2131296324;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break lookup;
            id = 2131296332;
            Switch animationSwitch = (Switch) ViewUtils.findChildViewById(view, id);
            if (animationSwitch == null) break lookup;
            id = 2131296386;
            View childView1 = ViewUtils.findChildViewById(view, id);
            if (childView1 == null) break lookup;
            id = 2131296387;
            View childView2 = ViewUtils.findChildViewById(view, id);
            if (childView2 == null) break lookup;
            id = 2131296388;
            View childView3 = ViewUtils.findChildViewById(view, id);
            if (childView3 == null) break lookup;
            id = 2131296398;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break lookup;
            id = 2131296418;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break lookup;
            id = 2131296419;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break lookup;
            id = 2131296420;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break lookup;
            id = 2131296421;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break lookup;
            id = 2131296445;
            View childView4 = ViewUtils.findChildViewById(view, id);
            if (childView4 == null) break lookup;
            id = 2131296449;
            View childView5 = ViewUtils.findChildViewById(view, id);
            if (childView5 == null) break lookup;
            id = 2131296478;
            Switch pictureSwitch = (Switch) ViewUtils.findChildViewById(view, id);
            if (pictureSwitch == null) break lookup;
            id = 2131296479;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break lookup;
            id = 2131296541;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break lookup;
            id = 2131296542;
            Button optionButton = (Button) ViewUtils.findChildViewById(view, id);
            if (optionButton == null) break lookup;
            id = 2131296565;
            View childView6 = ViewUtils.findChildViewById(view, id);
            if (childView6 == null) break lookup;
            id = 2131296568;
            Switch soundSwitch = (Switch) ViewUtils.findChildViewById(view, id);
            if (soundSwitch == null) break lookup;
            id = 2131296569;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break lookup;
            id = 2131296614;
            View childView7 = ViewUtils.findChildViewById(view, id);
            if (childView7 == null) break lookup;
            id = 2131296629;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break lookup;
            id = 2131296664;
            Button xiaomiButton = (Button) ViewUtils.findChildViewById(view, id);
            if (xiaomiButton == null) break lookup;
            id = 2131296665;
            ConstraintLayout xiaomiLayout = (ConstraintLayout) ViewUtils.findChildViewById(view, id);
            if (xiaomiLayout == null) break lookup;

            // Built only after every lookup succeeds, so all binding fields are non-null.
            binding = new SettingsBinding((ConstraintLayout) view, animationSwitch, childView1, childView2, childView3,
                    childView4, childView5, pictureSwitch, optionButton, childView6, soundSwitch, childView7,
                    xiaomiButton, xiaomiLayout);

            context = requireContext();

            binding.optionButton.setOnClickListener(new SettingsClickListener(this, 0));

            // The extra layout is made visible only for this manufacturer string
            // (case-insensitive) on API levels above P. Otherwise it keeps the visibility set in
            // the layout.
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") && Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                binding.xiaomiLayout.setVisibility(View.VISIBLE);

            binding.xiaomiButton.setOnClickListener(new SettingsClickListener(this, 1));

            // animation switch
            binding.animationSwitch.setChecked(AnimationPrefs.isAnimationEnabled(context));
            // The animation flag is written with commit, which blocks until stored. The sound and
            // picture flags use apply, which writes in the background.
            binding.animationSwitch.setOnCheckedChangeListener((compoundButton, b) -> context.getSharedPreferences("db", 4).edit().putBoolean("animation", b).commit());

            // sound switch
            binding.soundSwitch.setChecked(context.getSharedPreferences("db", 4).getBoolean("sound", true));
            binding.soundSwitch.setOnCheckedChangeListener((compoundButton, b) -> context.getSharedPreferences("db", 4).edit().putBoolean("sound", b).apply());

            // picture switch
            binding.pictureSwitch.setChecked(context.getSharedPreferences("db", 4).getBoolean("picture", true));
            binding.pictureSwitch.setOnCheckedChangeListener((compoundButton, b) -> context.getSharedPreferences("db", 4).edit().putBoolean("picture", b).apply());

            return binding.root;
        }

        // Reached only through a break above.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
