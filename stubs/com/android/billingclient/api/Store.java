/* Stand-in for the Play Billing library 3 (see README): no store is on these machines, so Store answers. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The store behind the stand-in: its catalogue of products, and the purchases it holds (none). */
final class Store {
    static final List<SkuDetails> catalogue = new ArrayList<>(Arrays.asList(
            new SkuDetails("flakeightyeight", BillingClient.SkuType.SUBS, "$4.99")));
    static final List<Purchase> purchases = new ArrayList<>();

    private Store() {
    }

    static String typeOf(String sku) {
        for (SkuDetails skuDetails : catalogue) {
            if (skuDetails.getSku().equals(sku)) return skuDetails.type;
        }
        return null;
    }
}
