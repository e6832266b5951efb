/*
 * Data class holding two search model lists plus an untyped HataMesajı value.
 */
package com.dornenia.Pojos.Actions

import com.dornenia.Pojos.Manga.SearchPojo.ProModel
import com.dornenia.Pojos.Manga.SearchPojo.catProModel

data class GetMangaSearchResult(
    val HataMesajı: Any,
    val catProModel: List<catProModel>,
    val proModel: List<ProModel>
)
