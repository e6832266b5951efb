/*
 * Holds one chapter record as an immutable Kotlin data class, whose equals, hashCode, toString and
 * copy are generated from all eighteen constructor properties.
 */
package com.dornenia.Pojos.news.AnimeWatchingPojo

/**
 * Every property is read-only and non-null; the four Any-typed ones accept a value of any type
 * except null.
 */
data class ChapterModel(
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
