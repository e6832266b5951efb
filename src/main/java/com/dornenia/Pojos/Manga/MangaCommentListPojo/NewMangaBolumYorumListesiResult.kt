/*
 * Holds one result record with plain and nullable strings, four fields typed Any that accept any
 * non-null value, and an ArrayList of MangaBolumYorumModel entries.
 */
package com.dornenia.Pojos.Manga.MangaCommentListPojo

data class NewMangaBolumYorumListesiResult(
    val Ekleyen: String,
    val EkleyenResmi: String,
    val Message: String,
    val YCeviri: String?,
    val YCeviri1: String?,
    val YCeviri1Resmi: String,
    val YCeviriResmi: String,
    val animeBolumYorumModel: Any,
    val animeYorumModel: Any,
    val blogYorumModel: Any,
    val errorMessage: String?,
    val mangaBolumYorumModel: ArrayList<MangaBolumYorumModel>,
    val mangayorumModel: Any
)
