/*
 * Wraps a list of GetPopulerMangaResult entries as one immutable value with no logic.
 */
package com.dornenia.Pojos.Manga.PopularMangaProfile

data class PopularMangaProfile(
    val getPopulerMangaListResult: List<GetPopulerMangaResult>
)
