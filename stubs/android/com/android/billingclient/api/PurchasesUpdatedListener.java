// Stand-in for Google Play Billing's PurchasesUpdatedListener: told how a purchase flow ended. Not the real library.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
