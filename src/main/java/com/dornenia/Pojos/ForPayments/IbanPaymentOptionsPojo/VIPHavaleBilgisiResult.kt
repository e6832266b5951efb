/*
 * Payment options: a description plus bank, question-answer and price lists, each non-null.
 */
package com.dornenia.Pojos.ForPayments.IbanPaymentOptionsPojo

data class VIPHavaleBilgisiResult(
    val aciklama: String,
    val bankaBilgileriModel: List<BankaBilgileriModel>,
    val soruCevapModel: List<SoruCevapModel>,
    val premiumPriceInfo: List<PremiumPriceInfo>
)
