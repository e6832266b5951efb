/*
 * One question and answer pair from the payment options reply.
 */
package com.dornenia.Pojos.ForPayments.IbanPaymentOptionsPojo

data class SoruCevapModel(
    val soru: String,
    val cevap: String
)
