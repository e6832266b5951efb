/*
 * Immutable video record whose equality and hashing use all five properties.
 */
package com.dornenia.Pojos.news.AnimeWatchingPojo

data class VideoModel(
    val Durum: Boolean,
    val FilmChapterID: Int,
    val Kaynak_Adi: String,
    val Kaynak_URL: String,
    val VideoID: Int
)
