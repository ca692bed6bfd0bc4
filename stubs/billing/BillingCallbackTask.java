// Stand-in for the Play Billing library's acknowledge timeout task; see g1.h_2 (action 3).
package billing;

import listeners.TextConcat;

public class BillingCallbackTask extends g1.h_2 {
    public BillingCallbackTask(int action, BillingManager client, TextConcat listener) {
        super(action, client, listener);
    }
}
