/*
 * Holds the same sixteen fields as ProModel, without backgroundImage, as an immutable data class.
 */
package com.dornenia.Pojos.Manga.SearchPojo

/**
 * A ProModel never equals a catProModel, even with matching fields.
 */
data class catProModel(
    val Aciklama: String,
    val AddToDate: String,
    val CategoryID: Int,
    val Durum: Boolean,
    val Ekleyen: String,
    val Etiket: String,
    val KapakResmi: String,
    val Link: String,
    val MetaDescription: String,
    val MetaKeywords: String,
    val MobildeOlsunmu: Boolean,
    val ProductID: Int,
    val ProductName: String,
    val SadeceDorneNia: Boolean,
    val Yazar: String,
    val Yil: String
)
