/*
 * Immutable value for one item in GetBildirimResult's list; no field has a default, so all eleven
 * must be supplied.
 */
package com.dornenia.Pojos.User.Notification.NotificationPojo

data class BildirimModel(
    val Aciklama: String,
    val AddToDate: String,
    val Baslik: String,
    val BildirimID: Int,
    val ChapterID: Int,
    val Okundumu: Boolean,
    val ProductID: Int,
    val Resim: String,
    val Tur: String,
    val YonlenecekSayfa: String,
    val username: String
)
