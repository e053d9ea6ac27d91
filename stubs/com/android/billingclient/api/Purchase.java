// Stand-in for the Play Billing library's Purchase (not served): a purchase's JSON. Only a test creates one.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    /**
     * Takes only the JSON; the library's constructor also takes the purchase signature.
     */
    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }
}
