// Stand-in for the Play Billing library's ProxyBillingActivity (not served): it would show the BUY_INTENT; with no
// payment service there is nothing to show, so it finishes.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public final class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes with no setResult, so a caller waiting for a result gets RESULT_CANCELED.
        finish();
    }
}
