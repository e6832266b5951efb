/*
 * Holds a java.util.ArrayList of BildirimModel items beside a separate Int count.
 */
package com.dornenia.Pojos.User.Notification.NotificationPojo

import java.util.ArrayList

data class GetBildirimResult(
    val BildirimModel: ArrayList<BildirimModel>,
    val OkunmamisBildirimSayisi: Int
)
