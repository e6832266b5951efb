/*
 * Wraps a single NewAnimeBolumYorumListesiResult value as this object's whole content.
 */
package com.dornenia.Pojos.news.AnimeChapterCommentListPojo

data class AnimeChapterCommentListPojo(
    val newAnimeBolumYorumListesiResult: NewAnimeBolumYorumListesiResult
)
