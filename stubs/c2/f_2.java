// Stand-in for the Play Billing library's PurchasesUpdatedListener (not served): the outcome of a purchase flow.
package c2;

import billing.BillingOutcome;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface f_2 {
    void f(BillingOutcome result, List<Purchase> purchases);
}
