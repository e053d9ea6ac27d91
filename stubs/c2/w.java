// Stand-in for the Play Billing library's consume request (not served): the service consumes the token and
// answers OK to the listener on the main thread.
package c2;

import java.util.concurrent.Callable;

import purchases.PurchaseResultListener;

public final class w implements Callable<Void> {
    private final b_2 client;
    private final PurchaseResultListener listener;

    /**
     * The token in params is never read; every consume answers OK.
     */
    public w(b_2 client, a_2 params, PurchaseResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.s.post(() -> listener.onPurchaseResult(p_2.i));
        return null;
    }
}
