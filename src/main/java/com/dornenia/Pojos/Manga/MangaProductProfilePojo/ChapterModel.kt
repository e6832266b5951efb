/*
 * Bundles chapter and product fields into one immutable value with no logic, so the code that
 * reads it decides how each field is used.
 */
package com.dornenia.Pojos.Manga.MangaProductProfilePojo

/**
 * Data-class equals, hashCode and copy cover all thirty properties. The five properties typed Any
 * accept any non-null value, so readers must check or cast them before use.
 */
data class ChapterModel(
    val AddToDateChapter: String,
    val AddToDateProduct: String,
    val Arti18mi: Boolean,
    val ChapterDurum: Boolean,
    val ChapterEkleyen: String,
    val ChapterID: Int,
    val ChapterName: String,
    val EklenenTarih: Any,
    val Etiket: String,
    val KapakResmi: String,
    val MobilAddToDate: String,
    val MobilBildirim: Any,
    val MobilDurum: Boolean,
    val MobildeOlsunmu: Boolean,
    val Number: String,
    val ProductID: Int,
    val ProductName: String,
    val ReklamDurumu: Boolean,
    val SeriDurum: Boolean,
    val SiraNo: String,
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
