// Stand-in for the Play Billing library's ConsumeResponseListener (not served): told how a consume ended.
package purchases;

import billing.BillingOutcome;

public interface PurchaseResultListener {
    void onPurchaseResult(BillingOutcome result);
}
