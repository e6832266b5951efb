/*
 * Outer wrapper holding exactly one GetFreeMangaListResult for the free manga list.
 */
package com.dornenia.Pojos.news.FreeMangaPojo

data class FreeMangaListPojo(
    val getFreeMangaListResult: GetFreeMangaListResult
)
