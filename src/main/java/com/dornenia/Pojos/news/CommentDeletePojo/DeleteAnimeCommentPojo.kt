/*
 * Immutable holder for a single String field, deleteAnimeBolumYorumResult.
 */
package com.dornenia.Pojos.news.CommentDeletePojo

data class DeleteAnimeCommentPojo(
    val deleteAnimeBolumYorumResult: String
)
