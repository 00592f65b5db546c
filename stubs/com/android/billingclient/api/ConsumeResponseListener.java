// Stand-in for Play Billing 1.x's ConsumeResponseListener, which no registry here serves.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(int responseCode, String purchaseToken);
}
