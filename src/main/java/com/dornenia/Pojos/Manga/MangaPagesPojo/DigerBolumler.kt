/*
 * Holds one immutable record of a chapter and its product, plus the names and links kept in the
 * Geri and ileri fields, with only the members Kotlin generates for data classes.
 */
package com.dornenia.Pojos.Manga.MangaPagesPojo

/**
 * All twenty-four properties are non-nullable and have no defaults, so every constructor call must
 * supply each value; equals, hashCode and copy cover all of them.
 */
data class DigerBolumler(
    val AddToDateChapter: String,
    val AddToDateProduct: String,
    val ChapterDurum: Boolean,
    val ChapterID: Int,
    val ChapterName: String,
    val Geri: Int,
    val GeriChapterLink: String,
    val GeriChapterName: String,
    val Number: Double,
    val KapakResmi: String,
    val MobildeOlsunmu: Boolean,
    val ProductDurum: Boolean,
    val ProductID: Int,
    val ProductName: String,
    val SiraNo: Int,
    val Ucretsizmi: Boolean,
    val Yazar: String,
    val Yil: String,
    val chapterLink: String,
    val ileri: Int,
    val ileriChapterLink: String,
    val ileriChapterName: String,
    val izlenmeSayisi: Int,
    val proLink: String
)
