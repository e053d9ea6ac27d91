// Stand-in for the Play Billing library's BillingClient (not served): its "service" is always there, lists the SKUs
// asked for and answers every purchase unpaid (see h_2, i_2); it runs requests on a background executor.
package c2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.BillingOutcome;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public final class b_2 {
    /** Feature flags: A API 9, x subscriptions, z extra params, E multi-item, F ProductDetails, C offer tokens,
     *  D API 15, G pending purchases enabled, H alternative billing. */
    public boolean A, x, z, E, F, C, D, G, H;
    public final String r = "5.0.0";
    public final Handler s = new Handler(Looper.getMainLooper());
    public final Context u;
    private final f_2 purchasesListener;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private boolean ready;

    public b_2(boolean enablePendingPurchases, Context context, f_2 purchasesListener) {
        this.G = enablePendingPurchases;
        this.u = context;
        this.purchasesListener = purchasesListener;
    }

    public boolean P() {
        return ready;
    }

    /** Connects: on the main thread the client becomes ready, with a modern service's features, and reports OK. */
    public void Q(c_2 listener) {
        // Setup never fails here and the listener never hears of a lost service, whereas Play
        // Billing reports a failed or dropped connection to it.
        s.post(() -> {
            ready = A = x = z = E = F = C = D = true;
            listener.a(p_2.i);
        });
    }

    /** Ends the connection: the client is no longer ready and takes no more requests. */
    public void endConnection() {
        ready = false;
        executor.shutdown();
    }

    public Handler R() {
        return s;
    }

    public void S(BillingOutcome result) {
        purchasesListener.f(result, null);
    }

    public BillingOutcome T() {
        return new BillingOutcome(6, "The request could not be scheduled.");
    }

    /** Runs the callable off the main thread; past timeoutMs it is cancelled and onTimeout runs on the handler. */
    public <T> Future<T> U(Callable<T> callable, long timeoutMs, Runnable onTimeout, Handler handler) {
        Future<T> future;
        try {
            future = executor.submit(callable);
        } catch (RejectedExecutionException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMs);
        return future;
    }
}
