/*
 * Shows the privacy policy page bundled in the app's assets in a WebView, with a back button wired
 * to an ActionClickListener.
 */
package com.telretec.charginganimations.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.charging.callbacks.ActionClickListener;
import com.telretec.charginganimations.R;

import utils.ViewUtils;

public class ActivityPolicy extends Activity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_policy, null, false);
        // id tracks the view being looked up, so the exception at the end names whichever of back
        // or webView is missing.
        int id = R.id.back;
        View back = (ImageView) ViewUtils.findChildViewById(view, R.id.back);
        if (back != null) {
            id = R.id.webView;
            WebView webView = (WebView) ViewUtils.findChildViewById(view, R.id.webView);
            if (webView != null) {
                setContentView((RelativeLayout) view);
                WebSettings settings = webView.getSettings();
                // JavaScript may run in the page, but network loads are blocked, so no resource is
                // fetched over the network.
                settings.setJavaScriptEnabled(true);
                settings.setBlockNetworkLoads(true);
                settings.setCacheMode(2);
                webView.loadUrl("file:///android_asset/pp.html");
                back.setOnClickListener(new ActionClickListener(this, 3));
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
