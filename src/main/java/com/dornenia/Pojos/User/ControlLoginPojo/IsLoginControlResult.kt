/*
 * Immutable result of a login check, holding login and premium status, premium end date, account
 * and contact details, token, error message, unread manga notification count and rozet.
 */
package com.dornenia.Pojos.User.ControlLoginPojo

/**
 * The name starts with a dotted capital İ, so every reference must spell it that way, as
 * ControlLoginPojo does; all properties are non-null.
 */
data class İsLoginControlResult(
    val GirisDurumu: Boolean,
    val HataMesajı: String,
    val PremiumBitisTarihi: String,
    val PremiumDurumu: Boolean,
    val email: String,
    val token: String,
    val username: String,
    val member_Ad: String,/* kullanıcının adı */
    val member_Soyad: String,
    val member_Telefon: String,
    val profileImage: String,
    val OkunmamisMangaBildirimSayisi: Int,/* okunmamış manga bildirimlerinin sayısı */
    val rozet:Int
) {


}
