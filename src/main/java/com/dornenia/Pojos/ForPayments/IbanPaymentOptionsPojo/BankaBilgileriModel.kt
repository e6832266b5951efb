/*
 * One bank account row of the payment options, three strings.
 */
package com.dornenia.Pojos.ForPayments.IbanPaymentOptionsPojo

data class BankaBilgileriModel(
    val bankaAdi: String,
    val iban: String,
    val adSoyad: String
)
