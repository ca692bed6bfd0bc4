// Kotlin-stdlib helper under the name the code uses: lastIndexOf$default (mask 2 = default start at the
// last index, mask 4 = default ignoreCase false); hands on to kotlin.text.StringsKt.lastIndexOf.
package strings;

import kotlin.text.StringsKt;

public final class StringSearch {
    public static int indexOf(String s, char c, int startIndex, int mask) {
        int start = (mask & 2) != 0 ? StringsKt.getLastIndex(s) : startIndex;
        return StringsKt.lastIndexOf(s, c, start, false);
    }
}
