/* Stand-in for the Play Billing library 3 (see README): no store is on these machines, so Store answers. */
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    public static final class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setType(String type) {
            params.type = type;
            return this;
        }

        public Builder setSkusList(List<String> skus) {
            params.skus = skus;
            return this;
        }

        public SkuDetailsParams build() {
            return params;
        }
    }

    String type;
    List<String> skus;

    public static Builder newBuilder() {
        return new Builder();
    }
}
