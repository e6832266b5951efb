/*
 * Immutable record numbered by BolumNo and tied to a product through ProductID; generated equality
 * and copy() cover all eighteen fields.
 */
package com.dornenia.Pojos.news.AnimeProductProfilePojo

data class BolumModel(
    val Aciklama: String,
    val AddToDate: String,
    val BolumNo: Int,
    val ChapterName: String,
    val Durum: Boolean,
    val Ekleyen: String,
    val FilmChapterID: Int,
    val Link: String,
    val MetaDescription: String,
    val MetaKeywords: String,
    val ProductID: Int,
    val ReklamAlani1: Any,
    val ReklamAlani2: Any,
    val ReklamDurumu: Boolean,
    val hariciCeviriGrubu: String,
    val yCeviriGrubu1: Any,
    val yCeviriGrubu2: Any,
    val İzlenmeSayisi: Int
)
