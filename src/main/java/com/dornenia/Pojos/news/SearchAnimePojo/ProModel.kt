/*
 * Immutable product record; Kotlin generates equals, hashCode, toString and copy from all
 * seventeen constructor properties, so two instances are equal only when every field matches.
 */
package com.dornenia.Pojos.news.SearchAnimePojo

/**
 * ReklamAlani1 and ReklamAlani2 are typed Any, so they accept any non-null value of any type.
 */
data class ProModel(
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
    val backgroundImage: String
)
