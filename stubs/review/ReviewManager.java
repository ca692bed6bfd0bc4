// Stand-in for Play Core's ReviewManager implementation: holds the review service client.
package review;

public final class ReviewManager {
    public final ReviewService service;

    public ReviewManager(ReviewService service) {
        this.service = service;
    }
}
