// Stand-in for the Play Billing library's API-failure log event (zzga).
package com.google.android.gms.internal.play_billing;

public final class zzga {
    public final int reason;
    public final int operation;
    public final int responseCode;
    public final String debugMessage;

    public zzga(int reason, int operation, int responseCode, String debugMessage) {
        this.reason = reason;
        this.operation = operation;
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "API failure: reason " + reason + ", operation " + operation + ", response " + responseCode + " " + debugMessage;
    }
}
