/*
 * One category record holding flags, an Int id and several String fields.
 */
package com.dornenia.Pojos.news.AnimeCategoryPojo

data class GetAnimeKategoriResult(
    val Aciklama: Any,
    val Arti18mi: Boolean,
    val KategoriAdi: String,
    val KategoriID: Int,
    val Link: String,
    val Resim: String
)
