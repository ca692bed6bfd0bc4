// Stand-in for Play Core's internal logger.
package review;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

public final class PlayCoreLogger {
    public final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, format, args));
        }
    }

    public static String format(String tag, String format, Object... args) {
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
