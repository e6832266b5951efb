/*
 * Wraps one NewCategoryListResult value and adds no other fields or logic.
 */
package com.dornenia.Pojos.Manga.MangaCategoryPojo

data class MangaCategoryList(
    val newCategoryListResult: NewCategoryListResult
)
