// Stand-in for com.android.billingclient.api.Purchase (Google Play Billing Library): an owned,
// acknowledged in-app product. Only made for ids a test has put in BillingClient.ownedProductIds.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String productId;

    Purchase(String productId) {
        this.productId = productId;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return "token-" + productId;
    }

    public boolean isAcknowledged() {
        return true;
    }

    public interface PurchaseState {
        int PURCHASED = 1;
    }
}
