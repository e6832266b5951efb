/*
 * Service reply to a premium payment; its result may be null.
 */
package com.dornenia.Pojos.ForPayments.PaymentPojo

data class PaymentPojo(
    val getUyePremiumOdemeResult: GetUyePremiumOdemeResult?
)
