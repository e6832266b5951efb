/*
 * Wrapper whose single field carries the GetAnimeDetailResult payload.
 */
package com.dornenia.Pojos.news.AnimeProductProfilePojo

data class AnimeProductProfilePojo(
    val getAnimeDetailResult: GetAnimeDetailResult
)
