// Stand-in for Play Core review's ReviewException (h2.a_2): a failed review request with its Status.
package h2;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Locale;

public final class a_2 extends ApiException {
    public a_2(Status status) {
        super(status);
    }

    public a_2(int errorCode) {
        this(new Status(errorCode, String.format(Locale.getDefault(), "Review Error(%d): %s", errorCode, j2.a_2.a.get(errorCode))));
    }
}
