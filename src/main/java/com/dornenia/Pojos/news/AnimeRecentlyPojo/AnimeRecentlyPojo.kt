/*
 * Wraps a list of recent anime results in one data class.
 */
package com.dornenia.Pojos.news.AnimeRecentlyPojo

data class AnimeRecentlyPojo(
        val getRecentlyAnimeResult: List<GetRecentlyAnimeResult>
)
