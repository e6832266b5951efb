/*
 * Holds one String that may be null, so readers must null-check getBildirimAcResult before use.
 */
package com.dornenia.Pojos.User.Notification.MangaNotificationOpenPojo

data class MangaNotificationOpenPojo(
    val getBildirimAcResult: String?
)
