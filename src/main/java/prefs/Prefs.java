package prefs;

import android.content.SharedPreferences;

/** The app's "prefs" store, opened once by MyApp.onCreate. */
public final class Prefs {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
}
