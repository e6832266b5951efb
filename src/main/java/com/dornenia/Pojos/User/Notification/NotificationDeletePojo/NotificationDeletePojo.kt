/*
 * Holds the one non-null String getBildirimSilResult; the data class supplies equals, hashCode and
 * copy.
 */
package com.dornenia.Pojos.User.Notification.NotificationDeletePojo

data class NotificationDeletePojo(
    val getBildirimSilResult: String
)
