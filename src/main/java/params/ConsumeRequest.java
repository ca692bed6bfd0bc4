package params;

/**
 * Acknowledge request for one purchase, by its token.
 */
public final class ConsumeRequest {
    public final int index;
    public String purchaseToken;

    public ConsumeRequest(int index) {
        this.index = index;
    }
}
