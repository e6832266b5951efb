/*
 * Service reply to an avatar update; the result string may be null.
 */
package com.dornenia.Pojos.Actions.ChangeAvatar

data class ChangeProfileAvatarPojo(
    val UpdateUserProfileAvatarResult: String?
)
