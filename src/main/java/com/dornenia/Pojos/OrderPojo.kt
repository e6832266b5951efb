/*
 * Mutable holder pairing a SkuDetails with display fields; state defaults false, orderPic empty.
 */
package com.dornenia.Pojos

import com.android.billingclient.api.SkuDetails

class OrderPojo {
    lateinit var title:String
    lateinit var orderDetails: SkuDetails
    var state=false
    lateinit var orderID:String
    var orderPic=""
}
