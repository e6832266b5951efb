/*
 * Wraps one non-null String, getMangaTakipBirakResult, which is fixed once the object is built.
 */
package com.dornenia.Pojos.User.Notification.MangaUnfollowPojo

data class MangaUnfollowPojo(
    val getMangaTakipBirakResult: String
)
