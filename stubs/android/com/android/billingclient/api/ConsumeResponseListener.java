// Stand-in for Google Play Billing's ConsumeResponseListener (a SAM: the app passes a two-parameter lambda). Not the real library.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
