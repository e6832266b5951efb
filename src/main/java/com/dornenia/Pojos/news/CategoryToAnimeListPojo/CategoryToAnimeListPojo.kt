/*
 * Groups GetCategoryToAnimeResult entries into one list-valued property.
 */
package com.dornenia.Pojos.news.CategoryToAnimeListPojo

data class CategoryToAnimeListPojo(
    val getCategoryToAnimeListResult: List<GetCategoryToAnimeResult>
)
