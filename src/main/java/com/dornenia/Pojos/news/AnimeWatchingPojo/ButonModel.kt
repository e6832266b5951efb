/*
 * Immutable holder of sixteen values; as a data class, its equals, hashCode, toString, copy and
 * componentN functions use all sixteen fields.
 */
package com.dornenia.Pojos.news.AnimeWatchingPojo

/**
 * No field is nullable or defaulted, so every constructor call must pass all sixteen values.
 */
data class ButonModel(
	val BolumNo: String,
	val ChapterDurum: Boolean,
	val ChapterName: String,
	val FilmChapterID: Int,
	val FilmDurum: Boolean,
	val Geri: Int,
	val GeriChapterLink: String,
	val GeriChapterName: String,
	val MobildeOlsunmu: Boolean,
	val ProductID: Int,
	val ProductName: String,
	val chapterLink: String,
	val filmLink: String,
	val ileri: Int,
	val ileriChapterLink: String,
	val ileriChapterName: String
)
