// Stand-in for Play Billing 1.x, which no registry here serves in this form. No store is here,
// so it answers unpaid: a purchase flow reports BILLING_UNAVAILABLE and no purchase. Only a
// test's own call to setPendingPurchase hands it a purchase, which the next flow then reports as
// OK and whose token consumeAsync accepts.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

public class BillingClient {

    public static final class BillingResponse {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    private static Purchase pendingPurchase;
    private static String purchasedToken;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the next purchase flow reports this purchase as bought. */
    public static void setPendingPurchase(Purchase purchase) {
        pendingPurchase = purchase;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Reports OK at once on the calling thread, whereas the real client connects to the Play
        // service and answers later, asynchronously.
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = pendingPurchase;
        pendingPurchase = null;
        if (purchase == null) {
            listener.onPurchasesUpdated(BillingResponse.BILLING_UNAVAILABLE, null);
            return BillingResponse.BILLING_UNAVAILABLE;
        }
        purchasedToken = purchase.getPurchaseToken();
        listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
        return BillingResponse.OK;
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
        if (purchaseToken != null && purchaseToken.equals(purchasedToken)) {
            purchasedToken = null;
            consumeListener.onConsumeResponse(BillingResponse.OK, purchaseToken);
        } else {
            consumeListener.onConsumeResponse(BillingResponse.ITEM_NOT_OWNED, purchaseToken);
        }
    }
}
