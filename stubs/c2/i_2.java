// Stand-in for the Play Billing library's plain buy-intent request (not served): the service has no payment, so
// every purchase answers RESPONSE_CODE 1 (user cancelled) and nothing is ever paid.
package c2;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class i_2 implements Callable<Bundle> {
    private final String sku;

    public i_2(b_2 client, String sku, String type, int kind) {
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 1);
        bundle.putString("DEBUG_MESSAGE", "No payment service: the purchase of " + sku + " was cancelled.");
        return bundle;
    }
}
