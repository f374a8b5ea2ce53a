/* Stand-in for the Play Billing library 3 (see README): no store is on these machines, so Store answers. */
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public static final class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return params;
        }
    }

    String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }
}
