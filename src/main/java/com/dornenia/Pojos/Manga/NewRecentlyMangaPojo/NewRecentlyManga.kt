/*
 * Service reply wrapping the list of recently added manga results.
 */
package com.dornenia.Pojos.Manga.NewRecentlyMangaPojo

data class NewRecentlyManga(
    val newRecentlyMangaResult: List<NewRecentlyMangaResult>
)
