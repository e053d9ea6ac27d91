// Stand-in for the Play Billing library's BillingClientStateListener (not served): setup finished, or service lost.
package c2;

import billing.BillingOutcome;

public interface c_2 {
    void a(BillingOutcome result);

    void b();
}
