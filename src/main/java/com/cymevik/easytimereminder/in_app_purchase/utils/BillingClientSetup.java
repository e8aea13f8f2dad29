package com.cymevik.easytimereminder.in_app_purchase.utils;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Builds the billing client used for purchase checks and purchases. Each call returns a new
 * client tied to the given listener, so every screen gets its own purchase updates; the caller
 * still has to start its connection.
 */
public class BillingClientSetup {

    public static BillingClient getInstance(Context context, PurchasesUpdatedListener listener) {
        return BillingClient.newBuilder(context)
                .setListener(listener)
                .enablePendingPurchases()
                .build();
    }
}
