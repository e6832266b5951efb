/*
 * Wraps a single String result value in an immutable data class.
 */
package com.dornenia.Pojos.User.VerificationCodePojo

data class VerificationPojo(
    val UyeDogrulamaKoduAlResult: String
)
