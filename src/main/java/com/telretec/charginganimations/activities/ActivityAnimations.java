/*
 * Shows a titled, single-column list of thumbnails handed over by the launching intent, plus a
 * slot for a native ad. onCreate inflates the layout and looks up its four required child views.
 * It wraps them in a binding, then fills the title and the list from the intent extras "title" and
 * "list". The ad slot is filled only when the remote config names Admob for this screen and the
 * user is not pro; otherwise it is hidden.
 */
package com.telretec.charginganimations.activities;

import app.ui.ThumbnailAdapter;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ActivityAnimationBinding;

import com.telretec.charginganimations.R;
import com.telretec.charginganimations.ads.MyConfig;

import app.charging.callbacks.ActionClickListener;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import ads.AdManager;

import kotlin.text.StringsKt;

import utils.ViewUtils;

public final class ActivityAnimations extends AppCompatActivity {
    public static final int DEFAULT_ANIMATIONS_CODE = 0;
    public ActivityAnimationBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_animations, null, false);
        // id always holds the view currently being looked up, so a failed lookup leaves the
        // exception below naming that view; for example, a missing frame leaves id at
        // R.id.frameLayout.
        int id = R.id.back;
        ImageView imageView = (ImageView) ViewUtils.findChildView(view, R.id.back);
        if (imageView != null) {
            id = R.id.frameLayout;
            FrameLayout frameLayout = (FrameLayout) ViewUtils.findChildView(view, R.id.frameLayout);
            if (frameLayout != null) {
                id = R.id.titleText;
                TextView textView = (TextView) ViewUtils.findChildView(view, R.id.titleText);
                if (textView != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildView(view, R.id.recyclerView);
                    if (recyclerView != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        this.binding = new ActivityAnimationBinding(root, imageView, frameLayout, textView, recyclerView);
                        setContentView(root);
                        // A missing "title" extra yields null, which TextView shows as empty text.
                        String title = getIntent().getStringExtra("title");
                        this.binding.titleText.setText(title);
                        this.binding.actionImage.setOnClickListener(new ActionClickListener(this, 0));
                        // A span count of 1 lays the grid out as a single column.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
                        this.binding.recyclerView.setLayoutManager(gridLayoutManager);
                        // The "list" extra must deserialize to a List; it goes to the adapter as a
                        // raw, unchecked list.
                        List list = (List) getIntent().getSerializableExtra("list");
                        ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(list);
                        this.binding.recyclerView.setAdapter(thumbnailAdapter);
                        // The comparison ignores case, so "admob" or "ADMOB" also load the ad,
                        // while a null config value fails the match and hides the slot.
                        if (!StringsKt.equals(MyConfig.config.NATIVE_ANIMATIONS, "Admob", true) || MyConfig.isPro) {
                            this.binding.frameLayout.setVisibility(View.GONE);
                            return;
                        }
                        // The application object is cast to MyApp, so running under any other
                        // Application class throws ClassCastException here.
                        Application application = getApplication();
                        MyApp myApp = (MyApp) application;
                        AdManager.loadNativeAd(myApp, this, this.binding.frameLayout, false);
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
