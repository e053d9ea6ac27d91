// Stand-in for the Play Billing library's SKU-query timeout (not served): tells the listener the query timed out.
package c2;

import store.SkuDetailsResultListener;

public final class g_2 implements Runnable {
    private final SkuDetailsResultListener listener;

    public g_2(SkuDetailsResultListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(p_2.k, null);
    }
}
