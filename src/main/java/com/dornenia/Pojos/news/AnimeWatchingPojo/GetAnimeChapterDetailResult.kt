/*
 * Bundles one chapter-detail result: nested models, a boolean flag, and HataMesajı, its only
 * nullable property.
 */
package com.dornenia.Pojos.news.AnimeWatchingPojo

data class GetAnimeChapterDetailResult(
    val HataMesajı: String?,
    val butonModel: ButonModel,
    val chapterModel: ChapterModelX,
    val girisDurumu: Boolean,
    val productModel: ProductModel,
    val videoModel: ArrayList<VideoModel>,
    val yorumModel: List<Any>
)
