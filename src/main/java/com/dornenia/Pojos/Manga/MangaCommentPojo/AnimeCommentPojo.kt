/*
 * Wraps one non-null String, getAnimeBolumYorumYapResult, in a data class value.
 */
package com.dornenia.Pojos.Manga.MangaCommentPojo

data class AnimeCommentPojo(
    val getAnimeBolumYorumYapResult: String
)
