/*
 * Inflates activity_test without a parent and keeps only the root view; no child views are looked
 * up, so callers work with root directly.
 */
package com.telretec.charginganimations.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.telretec.charginganimations.R;

/** Binding of activity_test: the tappable root only. */
public final class ActivityTestBinding {
    public final View root;

    public ActivityTestBinding(View root) {
        this.root = root;
    }

    public static ActivityTestBinding inflate(LayoutInflater inflater) {
        return new ActivityTestBinding(inflater.inflate(R.layout.activity_test, null, false));
    }
}
