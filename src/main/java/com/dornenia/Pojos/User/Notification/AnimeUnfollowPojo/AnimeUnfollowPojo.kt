/*
 * Carries a single non-null String, getAnimeTakipBirakResult, which is read-only after
 * construction.
 */
package com.dornenia.Pojos.User.Notification.AnimeUnfollowPojo

data class AnimeUnfollowPojo(
    val getAnimeTakipBirakResult: String
)
