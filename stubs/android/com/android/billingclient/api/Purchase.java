// Stand-in for Google Play Billing's Purchase: order id, purchase token, developer payload. Not the real library.
// The public constructor is there so that a test's BillingClient.Store can hand back a purchase.
package com.android.billingclient.api;

public final class Purchase {
    private final String orderId;
    private final String purchaseToken;
    private final String developerPayload;

    public Purchase(String orderId, String purchaseToken, String developerPayload) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.developerPayload = developerPayload;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
