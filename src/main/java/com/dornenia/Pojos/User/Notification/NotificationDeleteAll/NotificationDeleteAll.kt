/*
 * Immutable value carrying a single non-null String named getTopluBildirimSilResult.
 */
package com.dornenia.Pojos.User.Notification.NotificationDeleteAll

data class NotificationDeleteAll(
    val getTopluBildirimSilResult: String
)
