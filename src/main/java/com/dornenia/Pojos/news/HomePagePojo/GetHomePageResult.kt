/*
 * Holds the home page content as nine lists, one per kind of entry, gathered in one data class.
 */
package com.dornenia.Pojos.news.HomePagePojo

import java.util.ArrayList

/**
 * Only mangaChapterTimeList may be null; every other list must be non-null at construction.
 */
data class GetHomePageResult(
    val BlogModel: ArrayList<BlogModel>,
    val RecentlyAnimeModel: ArrayList<RecentlyAnimeModel>,
    val RecentlyModel: ArrayList<RecentlyModel>,
    val TopFiveAnimeModel: ArrayList<TopFiveAnimeModel>,
    val TopFiveModel: ArrayList<TopFiveModel>,
    val finishMangaList: ArrayList<FinishManga>,
    val freeMangaList: ArrayList<FreeManga>,
    val mangaChapterTimeList: ArrayList<MangaChapterTime>?,
    val ozelMangaSerileri: ArrayList<OzelMangaSerileri>
)
