// Stand-in for the Play Billing library's acknowledge task; see g1.i_2 (action 3).
package billing;

import listeners.TextConcat;

import params.ConsumeRequest;

public class PurchaseRequestTask extends g1.i_2 {
    public PurchaseRequestTask(BillingManager client, ConsumeRequest request, TextConcat listener, int action) {
        super(client, action, null, null, request, listener);
    }
}
