/*
 * Wraps a list of GetPopulerAnimeResult entries in one property.
 */
package com.dornenia.Pojos.news.AnimePopularPojo

data class AnimePopularPojo(
    val getPopulerAnimeListResult: List<GetPopulerAnimeResult>
)
