// Kotlin-stdlib helper under the name the code uses; hands on to kotlin.text.StringsKt.equals.
package strings;

import kotlin.text.StringsKt;

public final class StringHelper {
    public static boolean isEqual(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean equals(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }
}
