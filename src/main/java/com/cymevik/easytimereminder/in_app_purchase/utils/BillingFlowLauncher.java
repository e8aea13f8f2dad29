/*
 * Starts the purchase screen for the first product in the given list, and shows a short
 * purchase-failed snackbar when the launch itself returns one of the listed error codes.
 */
package com.cymevik.easytimereminder.in_app_purchase.utils;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.google.android.material.snackbar.Snackbar;
import com.cymevik.easytimereminder.R;

import java.util.ArrayList;
import java.util.List;

public class BillingFlowLauncher {


    /**
     * productDetails must hold at least one entry, since get(0) throws on an empty list; any
     * further entries are ignored.
     */
    public static void launchBillingFlow(AppCompatActivity activity, View view, List<ProductDetails> productDetails, BillingClient billingClient) {
        BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails.get(0))
                .build();

        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(productDetailsParams);

        BillingResult billingResult = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build());
        // This is only the result of launching the flow; the buyer's final outcome reaches the
        // purchase listener set on the client, not this method.
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                break;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingClient.BillingResponseCode.USER_CANCELED:
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
            case BillingClient.BillingResponseCode.ERROR:
            // ITEM_ALREADY_OWNED and USER_CANCELED show the same failure message as real errors,
            // and codes not listed here leave the switch with no message.
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Snackbar.make(view, activity.getResources().getString(R.string.purchase_failed), Snackbar.LENGTH_SHORT).show();
                break;

        }
    }

}
