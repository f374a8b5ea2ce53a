/* Stand-in for the Play Billing library 3 (see README): no store is on these machines, so Store answers. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    final PurchasesUpdatedListener listener;
    /** The last billing flow launched, as the store's purchase screen would show it. */
    BillingFlowParams launched;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Reports OK synchronously inside this call, and onBillingServiceDisconnected is never called;
     * the library connects to the Play service asynchronously.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : Store.purchases) {
            if (skuType.equals(Store.typeOf(purchase.getSku()))) list.add(purchase);
        }
        return new Purchase.PurchasesResult(list);
    }

    /**
     * Answers synchronously from Store.catalogue inside this call, while the library delivers its
     * response later.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> list = new ArrayList<>();
        for (SkuDetails skuDetails : Store.catalogue) {
            if (skuDetails.type.equals(params.type) && params.skus.contains(skuDetails.getSku())) list.add(skuDetails);
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), list);
    }

    /** Nobody pays here: the flow ends as cancelled, with no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        launched = params;
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase purchase : Store.purchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) code = BillingResponseCode.OK;
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(code));
    }
}
