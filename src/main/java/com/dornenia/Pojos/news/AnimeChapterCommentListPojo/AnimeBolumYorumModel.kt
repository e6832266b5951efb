/*
 * One comment record holding two Int ids, two Boolean flags and several String fields.
 */
package com.dornenia.Pojos.news.AnimeChapterCommentListPojo

data class   AnimeBolumYorumModel(
    val Adınız: String,
    val ChapterID: Int,
    val FilmCommentID: Int,
    val Onay: Boolean,
    val PremiumDurumu: Boolean,
    val Username: String,
    val Yorum: String,
    val YorumTarihi: String,
    val profilResmi: String
)
