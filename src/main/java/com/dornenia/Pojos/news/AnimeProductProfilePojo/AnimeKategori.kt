/*
 * Immutable record holding a name, a link, a flag and three integer IDs, one of them ProductID.
 */
package com.dornenia.Pojos.news.AnimeProductProfilePojo

data class AnimeKategori(
    val Arti18mi: Boolean,
    val KategoriAdi: String,
    val KategoriBaglamaID: Int,
    val KategoriID: Int,
    val Link: String,
    val ProductID: Int
)
