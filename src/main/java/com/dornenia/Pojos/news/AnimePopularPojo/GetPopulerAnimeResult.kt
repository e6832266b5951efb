/*
 * Holds one popular anime record as an immutable value whose equals, hashCode, toString and copy
 * cover all seventeen properties.
 */
package com.dornenia.Pojos.news.AnimePopularPojo

/**
 * The three properties typed Any accept any non-null value, so callers must check their type
 * before using them.
 */
data class GetPopulerAnimeResult(
    val Aciklama: String,
    val AddToDate: String,
    val Durum: Boolean,
    val Ekleyen: String,
    val Etiket: String,
    val KapakResmi: String,
    val Link: String,
    val MetaDescription: String,
    val MetaKeywords: String,
    val MobildeOlsunmu: Boolean,
    val Oyuncular: String,
    val ProductID: Int,
    val ProductName: String,
    val ReklamAlani1: Any,
    val ReklamAlani2: Any,
    val TotalView: Int,
    val backgroundImage: Any
)
