/*
 * Wraps one NewMangaBolumYorumListesiResult value and adds no other fields or logic.
 */
package com.dornenia.Pojos.Manga.MangaCommentListPojo

data class MangaCommentListPojo(
    val newMangaBolumYorumListesiResult: NewMangaBolumYorumListesiResult
)
