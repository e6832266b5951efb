/*
 * Holds one anime's detail record as an immutable value with the same properties as
 * GetPopulerAnimeResult except TotalView.
 */
package com.dornenia.Pojos.news.AnimeProductProfilePojo

/**
 * Unlike GetPopulerAnimeResult, backgroundImage is a non-null String here; only the two
 * ReklamAlani properties stay typed Any.
 */
data class AnimeDetayModel(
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
    val backgroundImage: String
)
