/*
 * Holds one detail result. ChapterModel and HataMesajı may be null, while every other field,
 * including the single ProModel, is non-null.
 */
package com.dornenia.Pojos.Manga.MangaProductProfilePojo

/**
 * Equality, hashCode and copy compare all ten constructor values.
 */
data class NewMangaDetailResult(
    val ChapterModel: ArrayList<ChapterModel>?,
    val HataMesajı: String?,
    val PremiumDurumu: Boolean,
    val SeriTuru: String,
    val TakipDurumu: Boolean,
    val ToplamBolumSayisi: Int,
    val arti18Durumu: Boolean,
    val catModel: List<CatModel>,
    val girisDurumu: Boolean,
    val proModel: ProModel
)
