/*
 * Wraps one non-null String, getAnimeTakipEtResult, as an immutable data class value.
 */
package com.dornenia.Pojos.User.Notification.AnimeFollowPojo

data class AnimeFollowPojo(
    val getAnimeTakipEtResult: String
)
