/*
 * Lets the user crop an image whose URI string arrives in the "path" extra. onCreate builds a
 * binding from the crop button, crop view, progress bar and container. It then configures the crop
 * view and gives the button an ActionClickListener with code 2. Missing views raise a
 * NullPointerException naming the first one not found.
 */
package com.telretec.charginganimations.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.oginotihiro.cropview.CropView;

import app.charging.callbacks.ActionClickListener;
import com.telretec.charginganimations.R;

import androidx.appcompat.app.AppCompatActivity;

import holders.LayoutBinding;

import utils.ViewUtils;

public final class ActivityCrop extends AppCompatActivity {
    public static final int DEFAULT_CROP_CODE = 0;
    public LayoutBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_crop, null, false);
        // id tracks the current lookup so that the exception below names the view that was
        // missing.
        int id = R.id.btnCrop;
        ImageView imageView = (ImageView) ViewUtils.findChildView(view, R.id.btnCrop);
        if (imageView != null) {
            id = R.id.cropView;
            CropView cropView = (CropView) ViewUtils.findChildView(view, R.id.cropView);
            if (cropView != null) {
                id = R.id.loading;
                ProgressBar progressBar = (ProgressBar) ViewUtils.findChildView(view, R.id.loading);
                if (progressBar != null) {
                    id = R.id.container;
                    RelativeLayout layout = (RelativeLayout) ViewUtils.findChildView(view, R.id.container);
                    if (layout != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        binding = new LayoutBinding(root, imageView, cropView, progressBar, layout);
                        setContentView(root);

                        // The "path" extra must be present, because Uri.parse does not accept
                        // null.
                        var imageUri = Uri.parse(getIntent().getStringExtra("path"));

                        // Set up the crop view for the chosen image
                        CropView crop = (CropView) binding.secondView;
                        // All five fields are assigned before f is called with this activity.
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

        // The result is set before super finishes the activity, so the caller receives
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
