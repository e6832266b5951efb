/*
 * Holds one response as read-only properties; the ArrayList of AnimeBolumYorumModel entries can
 * still be changed in place even though its reference is fixed.
 */
package com.dornenia.Pojos.news.AnimeChapterCommentListPojo

import java.util.ArrayList

/**
 * Only YCeviri and YCeviri1 may be null; each Any-typed property takes any non-null value.
 */
data class NewAnimeBolumYorumListesiResult (
    val Ekleyen: String,
    val EkleyenResmi: String,
    val Message: String,
    val YCeviri: String?,
    val YCeviri1: String?,
    val YCeviri1Resmi: String,
    val YCeviriResmi: String,
    val animeBolumYorumModel: ArrayList<AnimeBolumYorumModel>,
    val animeYorumModel: Any,
    val blogYorumModel: Any,
    val errorMessage: Any,
    val mangaBolumYorumModel: Any,
    val mangayorumModel: Any,
)
