/*
 * Single-field wrapper that nests one GetBildirimResult under the getBildirimResult property.
 */
package com.dornenia.Pojos.User.Notification.NotificationPojo

data class NotificationPojo(
    val getBildirimResult: GetBildirimResult
)
