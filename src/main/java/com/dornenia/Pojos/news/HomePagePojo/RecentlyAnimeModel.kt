/*
 * Immutable value holder for one chapter entry plus its parent product's details; Kotlin generates
 * equality, hashing, toString and copy from the constructor properties.
 */
package com.dornenia.Pojos.news.HomePagePojo

/**
 * Every property is non-null; the four Any-typed ones accept any non-null value, so readers must
 * cast them before use.
 */
data class RecentlyAnimeModel(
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
    val hariciCeviriGrubu: Any,
    val yCeviriGrubu1: Any,
    val yCeviriGrubu2: Any,
    val İzlenmeSayisi: Int
)
