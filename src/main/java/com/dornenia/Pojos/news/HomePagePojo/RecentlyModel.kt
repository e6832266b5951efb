/*
 * Holds one immutable record of thirty read-only properties: strings, integers, booleans and two
 * untyped Any values, with no behaviour of its own.
 */
package com.dornenia.Pojos.news.HomePagePojo

/**
 * As a data class, equals, hashCode, toString and copy use all thirty properties, so the two Any
 * fields' own equals decides equality too.
 */
data class RecentlyModel(
    val AddToDate: String,
    val AddToDateChapter: String,
    val Arti18mi: Boolean,
    val CategoryName: String,
    val ChapterDurum: Boolean,
    val ChapterEkleyen: String,
    val ChapterID: Int,
    val ChapterName: String,
    val EklenenTarih: String,
    val Etiket: String,
    val KapakResmi: String,
    val MobilAddToDate: String,
    val MobilDurum: Boolean,
    val MobildeOlsunmu: Boolean,
    val Number: String,
    val Pictures: String,
    val ProductID: Int,
    val ProductName: String,
    val SeriDurum: Boolean,
    val SiraNo: Int,
    val TurAdi: String,
    val Yazar: String,
    val Yil: String,
    val categoryLink: String,
    val chapterLink: String,
    val hariciCeviriGrubu: String,
    val izlenmeSayisi: Int,
    val proLink: String,
    val yCeviriGrubu1: Any,
    val yCeviriGrubu2: Any
)
