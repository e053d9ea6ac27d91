// Stand-in for the Play Billing library's fixed results (not served): Play Billing response codes and messages.
package c2;

import billing.BillingOutcome;

public final class p_2 {
    public static final BillingOutcome b = new BillingOutcome(-2, "Client does not support consuming purchases.");
    public static final BillingOutcome e = new BillingOutcome(5, "SKU type can't be empty.");
    public static final BillingOutcome f = new BillingOutcome(-2, "Client does not support extra params.");
    public static final BillingOutcome g = new BillingOutcome(5, "Invalid purchase token.");
    public static final BillingOutcome i = new BillingOutcome(0, "");
    public static final BillingOutcome j = new BillingOutcome(-1, "Service connection is disconnected.");
    public static final BillingOutcome k = new BillingOutcome(-3, "Timeout communicating with service.");
    public static final BillingOutcome l = new BillingOutcome(-2, "Client does not support subscriptions.");
    public static final BillingOutcome m = new BillingOutcome(-2, "Client does not support multi-item purchases.");
    public static final BillingOutcome n = new BillingOutcome(-2, "Client does not support offer_id_token.");
    public static final BillingOutcome o = new BillingOutcome(-2, "Client does not support ProductDetails.");
}
