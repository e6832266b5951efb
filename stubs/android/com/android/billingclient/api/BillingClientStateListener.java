// Stand-in for Google Play Billing's BillingClientStateListener: the two callbacks the app overrides. Not the real library.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
