/*
 * Wraps a single String result; data class supplies equals, hashCode, copy and toString.
 */
package com.dornenia.Pojos.User.SignUpPojo

data class SignUpPojo(
    val getUyeOlResult: String
)
