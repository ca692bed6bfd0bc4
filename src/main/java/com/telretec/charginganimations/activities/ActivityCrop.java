package com.telretec.charginganimations.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.oginotihiro.cropview.CropView;

import app.charging.callbacks.ActionClickListener;

import compat.CompatActivity;

import holders.LayoutBinding;

import utils.ViewUtils;

public final class ActivityCrop extends CompatActivity {
    public static final int DEFAULT_CROP_CODE = 0;
    public LayoutBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131492897, null, false);
        int id = 2131296362;
        ImageView imageView = (ImageView) ViewUtils.findChildView(view, 2131296362);
        if (imageView != null) {
            id = 2131296408;
            CropView cropView = (CropView) ViewUtils.findChildView(view, 2131296408);
            if (cropView != null) {
                id = 2131296530;
                ProgressBar progressBar = (ProgressBar) ViewUtils.findChildView(view, 2131296530);
                if (progressBar != null) {
                    id = 2131296620;
                    RelativeLayout layout = (RelativeLayout) ViewUtils.findChildView(view, 2131296620);
                    if (layout != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        binding = new LayoutBinding(root, imageView, cropView, progressBar, layout);
                        setContentView(root);

                        var imageUri = Uri.parse(getIntent().getStringExtra("path"));

                        // Set up the crop view for the chosen image
                        CropView crop = (CropView) binding.secondView;
                        crop.E = imageUri;
                        crop.F = 3;
                        crop.G = 4;
                        crop.H = 300;
                        crop.I = 400;
                        crop.f(this);

                        ((ImageView) binding.firstView).setOnClickListener(new ActionClickListener(this, 2));
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onBackPressed() {

        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
