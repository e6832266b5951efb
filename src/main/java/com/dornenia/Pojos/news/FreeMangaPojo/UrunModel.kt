/*
 * Describes one UrunModel entry as flat, non-null values (strings, Boolean flags and Int IDs),
 * with no logic of its own.
 */
package com.dornenia.Pojos.news.FreeMangaPojo

/**
 * As a data class, entries with equal fields compare equal and share a hash code, and copy()
 * replaces single fields.
 */
data class UrunModel(
    val Aciklama: String,
    val AddToDate: String,
    val Arti18mi: Boolean,
    val CategoryID: Int,
    val CategoryName: String,
    val Etiket: String,
    val KapakResmi: String,
    val MetaDescription: String,
    val MetaKeywords: String,
    val MobildeOlsunmu: Boolean,
    val Pictures: String,
    val ProductDurum: Boolean,
    val ProductEkleyen: String,
    val ProductID: Int,
    val ProductName: String,
    val ProductUcretsizmi: Boolean,
    val SadeceDorneNia: Boolean,
    val SeriDurum: Boolean,
    val SeriTurID: Int,
    val TurAdi: String,
    val Yazar: String,
    val Yil: String,
    val backgroundImage: String,
    val categoryLink: String,
    val proLink: String
)
