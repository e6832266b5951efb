/*
 * Holds one String result, compared by value as a data class.
 */
package com.dornenia.Pojos.User.VersionPojo

data class VersionPojo(
    val getVersionControlResult: String
)
