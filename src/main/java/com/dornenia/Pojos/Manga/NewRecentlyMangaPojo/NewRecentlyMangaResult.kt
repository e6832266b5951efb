/*
 * One recent manga row: ids and names, cover, turAdi, two boolean flags and izlenmeSayisi.
 */
package com.dornenia.Pojos.Manga.NewRecentlyMangaPojo

data class NewRecentlyMangaResult(
    val productID: Int,
    val productName: String,
    val chapterName: String,
    val kapakResmi: String,
    val mobildeOlsunmu: Boolean,
    val arti18mi: Boolean,
    val turAdi: String,
    val izlenmeSayisi: Int
)
