// Stand-in for Play Billing 1.x's Purchase, which no registry here serves: a bought item's token.
package com.android.billingclient.api;

public class Purchase {
    private final String purchaseToken;

    /**
     * Takes the bare token, unlike Play Billing's Purchase, which takes purchase JSON and
     * signature.
     */
    public Purchase(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
