/*
 * Service reply with payment options, wrapping the vipHavaleBilgisiResult object.
 */
package com.dornenia.Pojos.ForPayments.IbanPaymentOptionsPojo

data class PaymentOptionsPojo(
    val vipHavaleBilgisiResult: VIPHavaleBilgisiResult
)
