/*
 * One price row: a title and two integer amounts.
 */
package com.dornenia.Pojos.ForPayments.IbanPaymentOptionsPojo

data class PremiumPriceInfo(
    val baslik: String,
    val toplamTutar: Int,
    val havaleTutari: Int
)
