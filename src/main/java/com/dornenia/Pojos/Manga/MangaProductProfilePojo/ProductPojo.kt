/*
 * Wraps exactly one non-null NewMangaDetailResult as its only property.
 */
package com.dornenia.Pojos.Manga.MangaProductProfilePojo

data class ProductPojo(
    val newMangaDetailResult: NewMangaDetailResult
)
