/*
 * Only a response code of 0 with a non-empty list replaces skuDetails; any other result leaves the
 * previous value, which may be null.
 */
package store;

import billing.BillingOutcome;

import com.android.billingclient.api.SkuDetails;

import info.obralio.contra.modules.lobby.MoreGames;

import java.util.List;

/**
 * Receives the lobby's SKU query: on success keeps the first listed SkuDetails for the purchase text's buy flow.
 */
public final class SkuDetailsResultListener {
    private final MoreGames moreGames;

    public SkuDetailsResultListener(MoreGames moreGames) {
        this.moreGames = moreGames;
    }

    public void a(BillingOutcome result, List<SkuDetails> list) {
        if (result.responseCode == 0 && list != null && !list.isEmpty()) {
            // Any later entries in the list are ignored.
            moreGames.skuDetails = list.get(0);
        }
    }
}
