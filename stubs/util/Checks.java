// Library helper under the name the code uses; hands on to com.bumptech.glide.util.Preconditions.
package util;

import com.bumptech.glide.util.Preconditions;

public final class Checks {
    public static <T> T requireNonNull(T value, String message) {
        return Preconditions.checkNotNull(value, message);
    }
}
