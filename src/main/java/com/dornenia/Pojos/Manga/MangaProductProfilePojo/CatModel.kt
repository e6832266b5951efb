/*
 * Holds one immutable record that pairs product fields such as ProductID and ProductName with
 * category fields such as CategoryID and CategoryName.
 */
package com.dornenia.Pojos.Manga.MangaProductProfilePojo

/**
 * Being a data class, its equals, hashCode and copy cover all 23 non-null properties, and Arti18mi
 * and Artı18mi are two distinct properties.
 */
data class CatModel(
    val Aciklama: String,
    val AddToDate: String,
    val Arti18mi: Boolean,
    val Artı18mi: Boolean,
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
    val SeriDurum: Boolean,
    val SeriTurID: Int,
    val TurAdi: String,
    val Ucretsizmi: Boolean,
    val Yazar: String,
    val Yil: String
)
