/*
 * Immutable holder for one non-null String, getMangaTakipEtResult, with generated equals and copy.
 */
package com.dornenia.Pojos.User.Notification.MangaFollowPojo

data class MangaFollowPojo(
    val getMangaTakipEtResult: String
)
