/*
 * Plain holder for ad unit identifiers, each empty until set, plus a version string that defaults
 * to "3".
 */
package com.telretec.charginganimations.ads;

public class AD_CONFIG {
    /**
     * These are instance fields, so callers reach them through an object such as the shared
     * MyConfig.config.
     */
    public String VIEW_ALL_INTER = "";
    public String NATIVE_DOWNLOADING = "";
    public String INTER_DOWNLOADING = "";
    public String INTER_APPLY = "";
    public String INTER_SPLASH = "";
    public String BANNER_DASH = "";
    public String BANNER_PREVIEW = "";
    public String PRELOAD_ADMOB_INTER = "";
    public String ADMOB_APP_OPEN = "";
    public String NATIVE_LANGUAGE = "";
    public String NATIVE_PERMISSION = "";
    public String SPLASH_APP_OPEN = "";

    public String VERSION_NUM = "3";
    public String NATIVE_ANIMATIONS = "";
}
