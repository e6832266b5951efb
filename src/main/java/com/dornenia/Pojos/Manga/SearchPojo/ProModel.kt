/*
 * Holds one product record of seventeen fields as an immutable data class, so equality, hashing
 * and copy cover every field.
 */
package com.dornenia.Pojos.Manga.SearchPojo

/**
 * All properties are non-null, so each one must be given a value when an instance is built.
 */
data class ProModel(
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
    val Yil: String,
    val backgroundImage: String
)
