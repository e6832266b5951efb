/*
 * Service reply to logging out, carried as one string.
 */
package com.dornenia.Pojos.User.LogoutPojo

data class LogoutPojo(
    val getCikisYapResult: String
)
