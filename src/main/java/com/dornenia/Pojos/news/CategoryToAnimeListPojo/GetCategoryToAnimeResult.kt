/*
 * Holds one entry of that list as an immutable data class, with equals, hashCode, toString and
 * copy generated over all seventeen fields.
 */
package com.dornenia.Pojos.news.CategoryToAnimeListPojo

data class GetCategoryToAnimeResult(
    val Aciklama: String,
    val AddToDate: String,
    val Durum: Boolean,
    val Ekleyen: String,
    val Etiket: String,
    val KapakResmi: String,
    val KategoriID: Int,
    val Link: String,
    val MetaDescription: String,
    val MetaKeywords: String,
    val MobildeOlsunmu: Boolean,
    val Oyuncular: String,
    val ProductID: Int,
    val ProductName: String,
    val ReklamAlani1: Any,
    val ReklamAlani2: Any,
    val backgroundImage: Any
)
