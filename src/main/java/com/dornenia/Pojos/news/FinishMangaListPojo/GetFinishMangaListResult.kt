/*
 * Pairs an untyped hataMesajı value with a list of UrunModel entries.
 */
package com.dornenia.Pojos.news.FinishMangaListPojo

data class GetFinishMangaListResult(
    val hataMesajı: Any,
    val urunModel: List<UrunModel>
)
