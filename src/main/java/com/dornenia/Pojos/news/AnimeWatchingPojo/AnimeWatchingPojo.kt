/*
 * Holds one nullable GetAnimeChapterDetailResult, so readers must check it for null before use.
 */
package com.dornenia.Pojos.news.AnimeWatchingPojo

data class AnimeWatchingPojo(
	val getAnimeChapterDetailResult: GetAnimeChapterDetailResult?
)
