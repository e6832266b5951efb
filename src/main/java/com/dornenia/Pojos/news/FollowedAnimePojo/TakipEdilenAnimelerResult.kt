/*
 * Groups a list of AnimeModel entries with two untyped, non-null fields; the property is val, but
 * the ArrayList itself can still be changed.
 */
package com.dornenia.Pojos.news.FollowedAnimePojo

import java.util.ArrayList

data class TakipEdilenAnimelerResult(
    val AnimeModel: ArrayList<AnimeModel>,
    val ErrorMessage: Any,
    val MangaModel: Any
)
