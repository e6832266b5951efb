/*
 * Holds an ArrayList of MangaModel beside AnimeModel and ErrorMessage, both typed Any, so callers
 * must check their runtime type.
 */
package com.dornenia.Pojos.Manga.FollowedMangaPojo

data class TakipEdilenMangalarResult(
    val AnimeModel: Any,
    val ErrorMessage: Any,
    val MangaModel: ArrayList<MangaModel>
)
