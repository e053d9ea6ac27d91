// Stand-in for the Play Billing library's SKU details request (not served): the service lists one SkuDetails per
// SKU asked for, in this app's package, and hands them to the listener on the main thread.
package c2;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import store.SkuDetailsResultListener;

public final class v_2 implements Callable<Void> {
    private final b_2 client;
    private final String type;
    private final List<q_2> skus;
    private final SkuDetailsResultListener listener;

    public v_2(b_2 client, String type, List<q_2> skus, SkuDetailsResultListener listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        List<SkuDetails> details = new ArrayList<>();
        for (q_2 sku : skus) {
            // Price and title are fixed here, the title being the SKU itself, while Play Billing
            // returns the store's own listing.
            JSONObject json = new JSONObject().put("productId", sku.a).put("type", type).put("price", "$0.99")
                    .put("title", sku.a).put("packageName", client.u.getPackageName());
            details.add(new SkuDetails(json.toString()));
        }
        client.s.post(() -> listener.a(p_2.i, details));
        return null;
    }
}
