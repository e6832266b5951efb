/*
 * Holds one anime detail response as read-only constructor properties.
 */
package com.dornenia.Pojos.news.AnimeProductProfilePojo

import java.util.ArrayList

/**
 * Generated equals, hashCode and copy cover all seven properties, lists included.
 */
data class GetAnimeDetailResult(
        val BolumSayisi: Int,
        val TakipDurumu: Boolean,
        val animeDetayModel: AnimeDetayModel,
        val animeKategoriList: ArrayList<AnimeKategori>,
        val arti18Durumu: Boolean,
        val bolumModel: ArrayList<BolumModel>,
        val hataMesaji: String
)
