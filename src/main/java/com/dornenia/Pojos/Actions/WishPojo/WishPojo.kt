/*
 * Service reply to a sent message; iletisimResult may be null.
 */
package com.dornenia.Pojos.Actions.WishPojo

data class WishPojo(
    val iletisimResult: String?
)
