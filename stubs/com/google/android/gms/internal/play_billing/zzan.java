// Stand-in for the Play Billing library's internal Iterables helper (zzan).
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public final class zzan {
    public static <T> T zza(Iterable<? extends T> items, T defaultValue) {
        Iterator<? extends T> iterator = items.iterator();
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }
}
