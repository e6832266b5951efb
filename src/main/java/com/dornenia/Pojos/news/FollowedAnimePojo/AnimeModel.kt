/*
 * Holds one anime entry as an immutable value; being a data class, it gets equals, hashCode,
 * toString and copy from all eighteen constructor properties.
 */
package com.dornenia.Pojos.news.FollowedAnimePojo

/**
 * Every property is non-nullable, so the Any-typed ones accept a value of any type but never null.
 */
data class AnimeModel(
    val Aciklama: String,
    val AddToDate: String,
    val AnimeTakipID: Int,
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
    val backgroundImage: Any,
    val username: String
)
