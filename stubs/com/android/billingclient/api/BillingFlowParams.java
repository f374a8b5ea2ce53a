/* Stand-in for the Play Billing library 3 (see README): no store is on these machines, so Store answers. */
package com.android.billingclient.api;

public class BillingFlowParams {
    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }

    SkuDetails skuDetails;

    public static Builder newBuilder() {
        return new Builder();
    }
}
