/*
 * Holds one product record as immutable values, with equality, hashing, copy and destructuring
 * generated from all properties.
 */
package com.dornenia.Pojos.news.AnimeWatchingPojo

/**
 * ReklamAlani1 and ReklamAlani2 are typed Any, so they accept any non-null value and readers must
 * cast them.
 */
data class ProductModel(
    val Aciklama: String,
    val AddToDate: String,
    val Durum: Boolean,
    val Ekleyen: String,
    val Etiket: String,
    val KapakResmi: String,
    val Link: String,
    val MetaDescription: String,
    val MetaKeywords: String,
    val MobildeOlsunmu: Boolean,
    val Oyuncular: String,
    val ProductID: Int,
    val ProductName: String,
    val ReklamAlani1: Any,
    val ReklamAlani2: Any,
    val backgroundImage: String
)
