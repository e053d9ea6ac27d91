// Stand-in for the Play Billing library's BillingFlowParams (not served): what a buy flow asks for.
package c2;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

import r5.r_2;

public final class d_2 {
    /** a: the SKU carries a package name; b: account id; c: profile id; g: offer personalized. */
    public boolean a;
    public String b;
    public String c;
    public b_2 d;
    /** Product details (none here); f: the SKUs to buy. */
    public r_2 e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    /** Stand-in for ProductDetailsParams: the code only passes it around. */
    public static final class a_2 {
    }

    /** Stand-in for SubscriptionUpdateParams: old purchase token and proration mode. */
    public static final class b_2 {
        public String a;
        public int b;
    }
}
