/*
 * Wraps one non-null String, getMangaBolumYorumYapResult, in a data class value.
 */
package com.dornenia.Pojos.Manga.MangaCommentPojo

data class MangaCommentPojo(
    val getMangaBolumYorumYapResult: String
)
