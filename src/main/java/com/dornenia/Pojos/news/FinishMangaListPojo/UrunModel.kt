/*
 * Immutable record describing one list entry, with every field non-null. As a data class, its
 * equals, hashCode, toString, copy and componentN functions cover all its properties.
 */
package com.dornenia.Pojos.news.FinishMangaListPojo

data class UrunModel(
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
