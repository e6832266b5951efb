/*
 * Immutable holder for one top-five record; compared with TopFiveAnimeModel it adds CategoryID,
 * TurAdi, Yazar, Yil, Arti18mi and SeriDurum and drops Oyuncular and the Any-typed fields.
 */
package com.dornenia.Pojos.news.HomePagePojo

/**
 * Every property is a non-null String, Boolean or Int, and equality compares all nineteen values.
 */
data class TopFiveModel(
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
    val SeriDurum: Boolean,
    val TotalView: Int,
    val TurAdi: String,
    val Yazar: String,
    val Yil: String
)
