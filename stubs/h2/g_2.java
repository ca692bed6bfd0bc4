// Stand-in for Play Core review's service client (h2.g_2). No Play Store is installed here, so
// there is no review service to connect to (a is null) and requests fail at once.
package h2;

import android.content.Context;

import i2.o_2;

public final class g_2 {
    public static final i2.g_2 c = new i2.g_2("ReviewService");
    public final String b;
    public final o_2 a;

    public g_2(Context context) {
        this.b = context.getPackageName();
        this.a = null;
    }
}
