package com.dornenia.Pojos.Manga.MangaPagesPojo

/**
 * The pages of one chapter with its neighbours. hataMesajı carries the service's message when the
 * pages are refused.
 */
data class MangaInformationPagesResult(
    val hataMesajı: String?,
    val informationModel: List<InformationModel>,
    val rozet: Int,
    val digerBolumler: List<DigerBolumler>
)
