/*
 * Service reply to deleting a chapter comment, as one string.
 */
package com.dornenia.Pojos.Actions.CommentDeletePojo

data class CommentDeletePojo(
    val deleteMangaBolumYorumResult: String
)
