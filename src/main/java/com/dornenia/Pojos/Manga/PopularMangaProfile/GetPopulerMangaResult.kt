/*
 * Holds one list entry as immutable values, with equality, hashing, copy and toString generated
 * over all nineteen fields and no logic or validation.
 */
package com.dornenia.Pojos.Manga.PopularMangaProfile

/**
 * AddToDate and Yil stay raw strings, and nothing here parses them.
 */
data class GetPopulerMangaResult(
    val Aciklama: String,
    val AddToDate: String,
    val CategoryID: Int,
    val Durum: Boolean,
    val Ekleyen: String,
    val Etiket: String,
    val Arti18mi: Boolean,
    val SeriDurum: Boolean,
    val TurAdi: String,
    val KapakResmi: String,
    val Link: String,
    val MetaDescription: String,
    val MetaKeywords: String,
    val MobildeOlsunmu: Boolean,
    val ProductID: Int,
    val ProductName: String,
    val TotalView: Int,
    val Yazar: String,
    val Yil: String
)
