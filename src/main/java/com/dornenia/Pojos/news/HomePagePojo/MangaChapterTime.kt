/*
 * Holds one chapter-and-product record as an immutable value with no logic of its own; the date
 * fields, Yil and Number stay raw strings that nothing here parses or checks.
 */
package com.dornenia.Pojos.news.HomePagePojo

/**
 * All 31 properties are non-null vals, so the generated equals, hashCode, toString and copy cover
 * every field, and the four Any fields must be cast before typed use.
 */
data class MangaChapterTime(
    val AddToDateChapter: String,
    val AddToDateProduct: String,
    val Arti18mi: Boolean,
    val ChapterDurum: Boolean,
    val ChapterEkleyen: String,
    val ChapterID: Int,
    val ChapterName: String,
    val EklenenTarih: String,
    val Etiket: String,
    val KalanSure: String,
    val KapakResmi: String,
    val MobilAddToDate: String,
    val MobilBildirim: Boolean,
    val MobilDurum: Boolean,
    val MobildeOlsunmu: Boolean,
    val Number: String,
    val ProductID: Int,
    val ProductName: String,
    val ReklamDurumu: Boolean,
    val SeriDurum: Boolean,
    val SiraNo: Any,
    val TurAdi: String,
    val Ucretsizmi: Boolean,
    val Yazar: String,
    val Yil: String,
    val chapterLink: String,
    val hariciCeviriGrubu: Any,
    val izlenmeSayisi: Int,
    val proLink: String,
    val yCeviriGrubu1: Any,
    val yCeviriGrubu2: Any
)
