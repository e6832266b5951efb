package com.dornenia.Pojos.Manga.MangaPagesPojo

/**
 * One page of a chapter, with the chapter's and the manga's names and cover.
 */
data class InformationModel(
    val productID: Int,
    val chapterID: Int,
    val productName: String,
    val chapterName: String,
    val kapakResmi: String,
    val picture: String
)
