/*
 * Callback that passes a chosen Play Billing SkuDetails on as the selected order.
 */
package com.dornenia.Interfaces

import com.android.billingclient.api.SkuDetails

interface ISelectBillingOrder {
    fun selectOrder(order:SkuDetails)
}
