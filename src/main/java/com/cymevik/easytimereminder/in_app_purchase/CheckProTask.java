/*
 * Finds out whether the user owns an in-app product and stores the answer through
 * PreferenceUtility.setProVersion. checkPremium runs doBackgroundTask on a new single-thread
 * executor, then posts onProChecked to the main thread once that method returns. The billing
 * connection and its queries finish in asynchronous callbacks, so the pro flag may still be unset
 * when the listener runs. Both the purchase-update listener and the owned-purchases query pass
 * their first purchase to handleItemAlreadyPurchase, which sets the flag and acknowledges the
 * purchase if needed. setProCheckListener must be called before checkPremium.
 */
package com.cymevik.easytimereminder.in_app_purchase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.ads.MobileAds;
import com.cymevik.easytimereminder.CymeVikApp;
import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.in_app_purchase.utils.BillingClientSetup;
import com.cymevik.easytimereminder.utils.PreferenceUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CheckProTask {
    /**
     * Shared with handleItemAlreadyPurchase, which acknowledges purchases through the same client.
     */
    BillingClient billingClient;
    ProCheckListener proCheckListener;
    /**
     * Set only by a product details query that returns OK, and null before that.
     */
    List<ProductDetails> productDetails;
    /**
     * Stored by checkPremium. Every preference write uses it, as does the string lookup for the
     * fallback product id.
     */
    Context context;

    public void setProCheckListener(ProCheckListener proCheckListener) {
        this.proCheckListener = proCheckListener;
    }

    public void checkPremium(Context context) {
        this.context = context;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            //Background work here
            doBackgroundTask();
            // Runs once startConnection has returned, not after the billing callbacks below.
            handler.post(() -> {
                //UI Thread work here
                proCheckListener.onProChecked();
            });
        });
    }


    private void doBackgroundTask() {

        // The lambda receives purchase updates. An OK result with a non-empty list passes on only
        // its first purchase, and every other outcome, including OK with a null or empty list,
        // sets the pro flag to false.
        billingClient = BillingClientSetup.getInstance(CymeVikApp.getInstance(), (billingResult, list) -> {

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && list.size() > 0) {
                Purchase purchase = list.get(0);
                handleItemAlreadyPurchase(purchase);
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                PreferenceUtility.setProVersion(context, false);
                // Handle an error caused by a user cancelling the purchase flow.
            } else {
                PreferenceUtility.setProVersion(context, false);
                // Handle any other error codes.
            }
        });
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any other setup result leaves the pro flag unchanged.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build();
                    billingClient.queryPurchasesAsync(queryPurchasesParams, (result, purchases) -> {
                        // check billingResult
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {


                            // process returned purchase list, e.g. display the plans user owns
                            ArrayList<String> productIdList = new ArrayList<>();
                            // Takes the first product id of each purchase; purchases owning [a]
                            // and [b] give the list [a, b].
                            for (int i = 0; i < purchases.size(); i++) {
                                productIdList.add(purchases.get(i).getProducts().get(0));
                            }
                            List<QueryProductDetailsParams.Product> elements = new ArrayList<>();
                            for (int i = 0; i < productIdList.size(); i++) {
                                QueryProductDetailsParams.Product item = QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(productIdList.get(i))
                                        .setProductType(BillingClient.ProductType.INAPP)
                                        .build();
                                elements.add(item);
                            }

                            // With no purchases, the details query falls back to the id in the
                            // purchase_package string, so it always asks for at least one product.
                            if (elements.size() == 0) {

                                elements = new ArrayList<>();


                                QueryProductDetailsParams.Product element = QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(context.getResources().getString(R.string.purchase_package))
                                        .setProductType(BillingClient.ProductType.INAPP)
                                        .build();
                                elements.add(element);
                            }

                            QueryProductDetailsParams queryProductDetailsParams =
                                    QueryProductDetailsParams.newBuilder()
                                            .setProductList(
                                                    elements)
                                            .build();
                            // The details arrive later in productDetails, and the purchase
                            // handling below doesn't wait for them.
                            billingClient.queryProductDetailsAsync(
                                    queryProductDetailsParams,
                                    (billingResult1, productDetailsList) -> {
                                        // check billingResult
                                        // process returned productDetailsList
                                        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                            productDetails = productDetailsList;
                                        }
                                    }
                            );
                            // Only the first owned purchase decides the flag. With none, the flag
                            // is cleared and the Mobile Ads SDK is initialized, so in this class
                            // ads are set up only on this no-purchase path.
                            if (purchases.size() > 0) {
                                Purchase purchase = purchases.get(0);
                                handleItemAlreadyPurchase(purchase);
                            } else {
                                PreferenceUtility.setProVersion(context, false);
                                MobileAds.initialize(context, initializationStatus -> {
                                });
                            }

                        }
                    });
                }
            }

            // No reconnect is attempted, and a dropped connection leaves the flag as it was.
            @Override
            public void onBillingServiceDisconnected() {

            }

        });
    }

    /**
     * A purchase not in PURCHASED state, such as a pending one, clears the flag. An unacknowledged
     * purchase gets an acknowledge request whose result is ignored, and the flag is set to true
     * without waiting for it.
     */
    private void handleItemAlreadyPurchase(Purchase purchase) {
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            PreferenceUtility.setProVersion(context, false);
            return;
        }
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(params, billingResult -> {
            });
        }
        PreferenceUtility.setProVersion(context, true);
    }
}
