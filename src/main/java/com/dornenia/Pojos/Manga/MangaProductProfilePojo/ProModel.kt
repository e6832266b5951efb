/*
 * Carries one product's fields as a flat data class with twenty-one non-null properties, and
 * equality and copy compare every one of them.
 */
package com.dornenia.Pojos.Manga.MangaProductProfilePojo

/**
 * backgroundImage is typed Any, so it needs a cast or type check before specific use; AddToDate
 * and Yil stay plain strings.
 */
data class ProModel(
    val Aciklama: String,
    val AddToDate: String,
    val Arti18mi: Boolean,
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
    val SeriDurum: Boolean,
    val SeriTurID: Int,
    val Ucretsizmi: Boolean,
    val Yazar: String,
    val Yil: String,
    val backgroundImage: Any
)
