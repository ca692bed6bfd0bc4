// Stand-in for Play Core's review request runnables: action 0 connects and runs the
// request; action 2 asks the review service, which is absent here, so the request fails.
package review;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewRequest implements Runnable {
    public final int action;
    public final ReviewService service;
    public final ReviewConnection connection;
    public final TaskCompletionSource source;
    public final TaskCompletionSource result;
    public final ReviewRequest request;

    public ReviewRequest(ReviewService service, TaskCompletionSource source, TaskCompletionSource result, int action) {
        this(action, service, null, source, result, null);
    }

    public ReviewRequest(ReviewConnection connection, TaskCompletionSource source, ReviewRequest request, int action) {
        this(action, null, connection, source, null, request);
    }

    private ReviewRequest(int action, ReviewService service, ReviewConnection connection, TaskCompletionSource source, TaskCompletionSource result, ReviewRequest request) {
        this.action = action;
        this.service = service;
        this.connection = connection;
        this.source = source;
        this.result = result;
        this.request = request;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                connection.logger.info("Initiate binding to the service.");
                request.run();
                return;
            // Unlike Play Core, which sends the request to the bound review service, this stub
            // fails every action but 0 at once with error -1.
            default:
                ReviewService.logger.info("Play Store review service not available.");
                result.trySetException(new ReviewException(-1));
        }
    }
}
