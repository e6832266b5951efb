/*
 * One immutable record of string, boolean and integer properties, listed by CategoryToMangaList.
 */
package com.dornenia.Pojos.Manga.CategoryToMangaPojo

/**
 * Every property is non-nullable, and the data class's equals and hashCode compare all twenty.
 */
data class GetCategoryToProductResult(
    val Aciklama: String,
    val AddToDate: String,
    val Arti18mi: Boolean,
    val TurAdi: String,
    val SeriDurum: Boolean,
    val CategoryID: Int,
    val CategoryLink: String,
    val CategoryName: String,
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
    val Yazar: String,
    val Yil: String
)
