/*
 * Holds a read-only list of GetCategoryToProductResult entries as one value.
 */
package com.dornenia.Pojos.Manga.CategoryToMangaPojo

data class CategoryToMangaList(
    val getCategoryToProductListResult: List<GetCategoryToProductResult>
)
