/*
 * Immutable holder for one String, SifremiUnuttumResult, which has no default and must be given.
 */
package com.dornenia.Pojos.User.ResetPasswordPojo

data class ResetPasswordPojo(
    val SifremiUnuttumResult: String
)
