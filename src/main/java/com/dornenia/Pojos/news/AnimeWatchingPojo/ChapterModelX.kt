/*
 * Holds one chapter record as a read-only Kotlin data class, so equality, hashCode and copy are
 * built from these constructor properties.
 */
package com.dornenia.Pojos.news.AnimeWatchingPojo

/**
 * The Any-typed properties accept any non-null value.
 */
data class ChapterModelX(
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
    val hariciCeviriGrubu: Any,
    val yCeviriGrubu1: Any,
    val yCeviriGrubu2: Any,
    val İzlenmeSayisi: Int
)
