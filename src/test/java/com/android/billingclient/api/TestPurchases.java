package com.android.billingclient.api;

/**
 * Test-side switch of the billing stand-in: only tests make the user own a product.
 */
public class TestPurchases {

    public static void own(String productId) {
        BillingClient.ownedProductIds.add(productId);
    }

    public static void clear() {
        BillingClient.ownedProductIds.clear();
    }
}
