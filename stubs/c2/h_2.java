// Stand-in for the Play Billing library's buy-intent request with extra params (not served): answered like i_2,
// unpaid.
package c2;

import android.os.Bundle;

public final class h_2 extends i_2 {
    public h_2(b_2 client, int apiVersion, String sku, String type, d_2 params, Bundle extras) {
        super(client, sku, type, 0);
    }
}
