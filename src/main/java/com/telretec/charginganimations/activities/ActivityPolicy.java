package com.telretec.charginganimations.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.charging.callbacks.ActionClickListener;

import utils.ViewUtils;

public class ActivityPolicy extends Activity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492902, null, false);
        int id = 2131296356;
        View back = (ImageView) ViewUtils.findChildViewById(view, 2131296356);
        if (back != null) {
            id = 2131296658;
            WebView webView = (WebView) ViewUtils.findChildViewById(view, 2131296658);
            if (webView != null) {
                setContentView((RelativeLayout) view);
                WebSettings settings = webView.getSettings();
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
