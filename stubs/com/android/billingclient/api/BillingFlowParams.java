// Stand-in for Play Billing 1.x's BillingFlowParams, which no registry here serves. The stand-in
// store sells nothing by name, so the product and its type are not kept.
package com.android.billingclient.api;

public class BillingFlowParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setSku(String sku) {
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
