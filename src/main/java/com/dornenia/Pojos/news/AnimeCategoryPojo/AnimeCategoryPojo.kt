/*
 * Wraps a non-null list of GetAnimeKategoriResult records, which may be empty.
 */
package com.dornenia.Pojos.news.AnimeCategoryPojo

data class AnimeCategoryPojo(
    val getAnimeKategoriListResult: List<GetAnimeKategoriResult>
)
