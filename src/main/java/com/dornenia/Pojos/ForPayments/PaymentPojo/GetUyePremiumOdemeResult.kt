/*
 * Premium payment result; both message and end date may be null.
 */
package com.dornenia.Pojos.ForPayments.PaymentPojo

data class GetUyePremiumOdemeResult(
    val message: String?,
    val premiumBitisTarihi: String?
)
