// Stand-in for Play Core review's ReviewException: a failed review request with its Status.
package review;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Locale;

public final class ReviewException extends ApiException {
    public ReviewException(Status status) {
        super(status);
    }

    public ReviewException(int errorCode) {
        this(new Status(errorCode, String.format(Locale.getDefault(), "Review Error(%d): %s", errorCode, ReviewErrorCodes.messages.get(errorCode))));
    }
}
