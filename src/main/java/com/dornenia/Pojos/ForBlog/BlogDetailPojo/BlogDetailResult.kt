/*
 * The detail fields of one blog post, as the service sends them.
 */
package com.dornenia.Pojos.ForBlog.BlogDetailPojo

data class BlogDetailResult(
    val baslik: String,
    val konu: String,
    val aciklama: String,
    val resim1: String,
    val okunma: Int,
    val ekleyen: String,
    val ProfilResmi: String
)
