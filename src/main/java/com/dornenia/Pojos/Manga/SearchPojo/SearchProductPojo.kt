/*
 * Wraps a single GetMangaSearchResult value in an immutable data class.
 */
package com.dornenia.Pojos.Manga.SearchPojo

import com.dornenia.Pojos.Actions.GetMangaSearchResult

data class SearchProductPojo(
    val GetMangaSearchResult: GetMangaSearchResult
)
