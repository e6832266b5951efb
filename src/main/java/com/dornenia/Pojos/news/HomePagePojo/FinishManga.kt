/*
 * Holds one record as immutable values, with equals, hashCode, copy and toString generated from
 * the constructor properties.
 */
package com.dornenia.Pojos.news.HomePagePojo

/**
 * Every property is non-null and has no default, so each must be supplied on construction;
 * backgroundImage is typed Any, so readers need a runtime type check before using it as anything
 * specific.
 */
data class FinishManga(
    val Aciklama: String,
    val AddToDate: String,
    val Arti18mi: Boolean,
    val CategoryID: Int,
    val CategoryName: String,
    val Etiket: String,
    val KapakResmi: String,
    val MetaDescription: String,
    val MetaKeywords: String,
    val MobildeOlsunmu: Boolean,
    val Pictures: String,
    val ProductDurum: Boolean,
    val ProductEkleyen: String,
    val ProductID: Int,
    val ProductName: String,
    val ProductUcretsizmi: Boolean,
    val SadeceDorneNia: Boolean,
    val SeriDurum: Boolean,
    val SeriTurID: Int,
    val TurAdi: String,
    val Yazar: String,
    val Yil: String,
    val backgroundImage: Any,
    val categoryLink: String,
    val proLink: String
)
