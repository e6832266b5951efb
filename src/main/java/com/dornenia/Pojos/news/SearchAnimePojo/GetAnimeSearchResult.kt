/*
 * Groups an Any-typed error field with two lists of entries, one of ProModel and one of
 * CatProModel.
 */
package com.dornenia.Pojos.news.SearchAnimePojo

data class GetAnimeSearchResult(
    val HataMesajı: Any,
    val catProModel: List<CatProModel>,
    val proModel: List<ProModel>
)
