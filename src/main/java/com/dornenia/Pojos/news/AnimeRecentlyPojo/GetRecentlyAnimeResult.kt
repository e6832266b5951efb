/*
 * Holds one record's values as an immutable data class, so equality, hashing, copy and toString
 * all derive from its properties.
 */
package com.dornenia.Pojos.news.AnimeRecentlyPojo

/**
 * Every property is non-nullable, and the four typed Any accept any non-null value, so callers
 * must cast them before use.
 */
data class GetRecentlyAnimeResult(
    val Aciklama: String,
    val AddToDate: String,
    val BolumNo: Int,
    val ChapterDurum: Boolean,
    val ChapterEkleyen: String,
    val ChapterName: String,
    val Etiket: String,
    val FilmChapterID: Int,
    val KapakResmi: String,
    val MetaDescription: String,
    val MetaKeywords: String,
    val MobildeOlsunmu: Boolean,
    val ProductID: Int,
    val ProductName: String,
    val ReklamAlani1: Any,
    val ReklamAlani2: Any,
    val chapterLink: String,
    val filmLink: String,
    val hariciCeviriGrubu: String,
    val yCeviriGrubu1: Any,
    val yCeviriGrubu2: Any,
    val İzlenmeSayisi: Int
)
