/*
 * Service reply with a chapter's pages; the result itself may be null.
 */
package com.dornenia.Pojos.Manga.MangaPagesPojo

data class MangaPagesPojo(
    val mangaInformationPagesResult: MangaInformationPagesResult?
)
