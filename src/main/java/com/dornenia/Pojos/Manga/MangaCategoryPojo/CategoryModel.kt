/*
 * Immutable data class holding one category record; no field accepts null.
 */
package com.dornenia.Pojos.Manga.MangaCategoryPojo

data class CategoryModel(
    val AddToDate: String,
    val Artı18mi: Boolean,
    val CategoryID: Int,
    val CategoryName: String,
    val Link: String,
    val Pictures: String
)
