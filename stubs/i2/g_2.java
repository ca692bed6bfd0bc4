// Stand-in for Play Core's internal logger (i2.g_2).
package i2;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

public final class g_2 {
    public final String a;

    public g_2(String tag) {
        this.a = tag;
    }

    public void a(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", b(a, format, args));
        }
    }

    public static String b(String tag, String format, Object... args) {
        if (args.length > 0) {
            try {
                format = String.format(Locale.US, format, args);
            } catch (IllegalFormatException e) {
                Log.e("PlayCore", "Unable to format " + format, e);
            }
        }
        return tag + " : " + format;
    }
}
