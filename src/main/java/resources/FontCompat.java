package resources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** Loads a font resource (one class for the code's FontCompat and FontHelper; the package name fonts would hide Robolectric's fonts/ resources); id 0 or a missing font gives the default typeface. */
public final class FontCompat {
    public static Typeface getFont(Context context, int fontRes) {
        if (fontRes == 0) return Typeface.DEFAULT;
        try {
            Typeface typeface = ResourcesCompat.getFont(context, fontRes);
            return typeface != null ? typeface : Typeface.DEFAULT;
        } catch (Resources.NotFoundException e) {
            return Typeface.DEFAULT;
        }
    }
}
