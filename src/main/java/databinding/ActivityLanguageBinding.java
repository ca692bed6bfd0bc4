/*
 * Inflates activity_language without a parent and resolves the language RecyclerView, the Next
 * button and the FrameLayout for the native ad by id. The caller still has to give the
 * RecyclerView an adapter and layout manager and attach root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telretec.charginganimations.R;

/** Binding of activity_language: the language list, the Next button and the native ad frame. */
public final class ActivityLanguageBinding {
    public final View root;
    public final RecyclerView languagesRecyclerView;
    public final Button btnNext;
    public final FrameLayout frameNative;

    public ActivityLanguageBinding(View root) {
        this.root = root;
        this.languagesRecyclerView = root.findViewById(R.id.languagesRecyclerView);
        this.btnNext = root.findViewById(R.id.btnNext);
        // A FrameLayout, so whatever view is placed here is added as a child of this frame.
        this.frameNative = root.findViewById(R.id.frameNative);
    }

    public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
        return new ActivityLanguageBinding(inflater.inflate(R.layout.activity_language, null, false));
    }
}
