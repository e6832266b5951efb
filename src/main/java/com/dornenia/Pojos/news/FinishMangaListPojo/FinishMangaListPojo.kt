/*
 * Top-level wrapper whose only field nests a GetFinishMangaListResult object.
 */
package com.dornenia.Pojos.news.FinishMangaListPojo

data class FinishMangaListPojo(
    val getFinishMangaListResult: GetFinishMangaListResult
)
