package com.dornenia.Pojos.Manga.FollowedMangaPojo

/**
 * Every property is non-null. Etiket, SadeceDorneNia and backgroundImage are typed Any, so
 * callers must check their runtime type before use.
 */
data class MangaModel(
    val Aciklama: String,
    val AddToDate: String,
    val Arti18mi: Boolean,
    val CategoryID: Int,
    val Durum: Boolean,
    val Ekleyen: String,
    val Etiket: Any,
    val KapakResmi: String,
    val Link: String,
    val MangaTakipID: Int,
    val MetaDescription: String,
    val MetaKeywords: String,
    val MobildeOlsunmu: Boolean,
    val ProductID: Int,
    val ProductName: String,
    val SadeceDorneNia: Any,
    val SeriDurum: Boolean,
    val SeriTurID: Int,
    val TurAdi: String,
    val Yazar: String,
    val Yil: String,
    val backgroundImage: Any,
    val username: String
)
