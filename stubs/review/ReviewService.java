// Stand-in for Play Core review's service client. No Play Store is installed here, so there is no
// review service to connect to (connection is null) and requests fail at once.
package review;

import android.content.Context;

public final class ReviewService {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");
    public final String packageName;
    public final ReviewConnection connection;

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
        this.connection = null;
    }
}
