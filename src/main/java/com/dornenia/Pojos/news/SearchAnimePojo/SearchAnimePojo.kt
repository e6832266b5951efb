/*
 * Immutable wrapper that holds exactly one non-null GetAnimeSearchResult value.
 */
package com.dornenia.Pojos.news.SearchAnimePojo

data class SearchAnimePojo(
    val GetAnimeSearchResult: GetAnimeSearchResult
)
