// Stand-in for the Play Billing library's consume timeout (not served): tells the listener the consume timed out.
package c2;

import purchases.PurchaseResultListener;

public final class x_2 implements Runnable {
    private final PurchaseResultListener listener;

    public x_2(PurchaseResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onPurchaseResult(p_2.k);
    }
}
