/*
 * Immutable holder for one top-five record, whose only behavior is the equals, hashCode, copy and
 * toString that a Kotlin data class generates.
 */
package com.dornenia.Pojos.news.HomePagePojo

/**
 * ReklamAlani1, ReklamAlani2 and backgroundImage are typed Any, so callers must check or cast them
 * before use.
 */
data class TopFiveAnimeModel(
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
