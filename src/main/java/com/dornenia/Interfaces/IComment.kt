/*
 * Callback for removing a comment, given its ID and list position.
 */
package com.dornenia.Interfaces

interface IComment {
    fun deleteComment(commentID:Int,position:Int)
}
